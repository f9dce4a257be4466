package net.valrefen.android.picheese;

/**
 * Told which list the MainScreenTopBar has chosen.
 */
public interface ChangeLinksListListener
{

	void changeLinksList(MainScreenTopBar.LinksListType type);
}
