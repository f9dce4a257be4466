package net.valrefen.android.picheese;

import android.app.Activity;

/**
 * A bar of buttons that an activity's layout holds.
 */
public class TopBar
{

	protected final Activity mActivity;

	public TopBar(Activity activity)
	{
		this.mActivity = activity;
	}
}
