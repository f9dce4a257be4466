/*
 * Links a row of buttons in the hosting activity to LinksListType values. Each button, found by
 * its type's id, marks itself selected and tells the ChangeLinksListListener which type was
 * chosen, and WEEK starts out selected.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class MainScreenTopBar extends TopBar
{

	/**
	 * enum for links types which can be shown in main screen.
	 */
	public static enum LinksListType
	{
		WEEK(R.id.top), MONTH(R.id.upload), LATEST(R.id.latest), ALL(R.id.login);

		private final int mLayoutId;

		private LinksListType(int layoutId)
		{
			this.mLayoutId = layoutId;
		}

		public int getLayoutId()
		{
			return mLayoutId;
		}
	}

	public MainScreenTopBar(final Activity activity, final ChangeLinksListListener listener)
	{
		super(activity);

		setButtons(listener);
	}

	private void setButtons(ChangeLinksListListener listener)
	{
		for (final LinksListType l : LinksListType.values())
		{
			setLinksListType(l, listener);
		}

		setSelected(LinksListType.WEEK);
	}

	public void setLinksListType(final LinksListType llt, final ChangeLinksListListener listener)
	{
		Button b = (Button) mActivity.findViewById(llt.getLayoutId());
		b.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Selection state changes before the listener is called, so the listener sees the
				// new button already marked.
				setSelected(llt);
				listener.changeLinksList(llt);
			}
		});
	}

	public void setSelected(LinksListType llt)
	{
		for (LinksListType llt_ : LinksListType.values())
		{
			Button b = (Button) mActivity.findViewById(llt_.getLayoutId());
			if (b != null)
			{
				// Only the button matching llt is set selected and the rest are cleared; ids with
				// no view in the layout are skipped.
				b.setSelected(llt == llt_);
			}
		}
	}

}
