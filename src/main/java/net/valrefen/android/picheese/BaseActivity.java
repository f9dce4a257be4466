package net.valrefen.android.picheese;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity whose layout, given by getLayoutId(), holds the MainScreenTopBar's buttons.
 */
public abstract class BaseActivity extends Activity implements ChangeLinksListListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		new MainScreenTopBar(this, this);
	}

	protected abstract int getLayoutId();
}
