/*
 * Wires the top and upload buttons of the activity's current layout so that each click starts a
 * new activity of the given class; the current activity is not finished.
 */
package net.valrefen.android.picheese.component;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.valrefen.android.picheese.Main_;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.TopBar;
import net.valrefen.android.picheese.activity.Upload_;

/**
 * The main_bar layout's buttons: top opens the photo browser, upload the upload screen.
 */
public class MainBar extends TopBar
{

	public MainBar(Activity activity)
	{
		super(activity);

		setButton(R.id.top, Main_.class);
		setButton(R.id.upload, Upload_.class);
	}

	private void setButton(int id, final Class<? extends Activity> screen)
	{
		// findViewById returns null if the layout lacks the id, so the content view must be set
		// first.
		mActivity.findViewById(id).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mActivity.startActivity(new Intent(mActivity, screen));
			}
		});
	}
}
