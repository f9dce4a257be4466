/*
 * Shows one photo full size: the Photo passed under LINK_DATA is read from the launching intent,
 * and its normal URL is handed to ImageDownloader together with the linkView image view.
 */
package net.valrefen.android.picheese.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import net.valrefen.android.picheese.BaseActivity;
import net.valrefen.android.picheese.MainScreenTopBar;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.image.ImageDownloader;
import net.valrefen.picheese.pojos.v1.Photo;

/**
 * Activity for showing details of the Picheese Photo
 */
public class PhotoViewActivity extends BaseActivity
{

	public static final String LINK_DATA = "linkData";

	private static final String TAG = PhotoViewActivity.class.getName();

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		// Expects the Photo that Main puts under LINK_DATA as a serializable extra.
		Photo photo = (Photo) getIntent().getSerializableExtra(LINK_DATA);
		new ImageDownloader().download(photo.getUrl().getNormal(), (ImageView) findViewById(R.id.linkView));
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.link_view;
	}

	/**
	 * Overrides the list-change callback with no action, so choosing a list type has no effect on
	 * this screen.
	 */
	@Override
	public void changeLinksList(MainScreenTopBar.LinksListType type)
	{
	}
}
