/*
 * Shows a fullscreen photo browser. setupUI runs once the annotated views are bound: it wires the
 * arrows, the gallery and the large image, then calls fetchTop to load photos on a background
 * thread. A successful fetch reaches fillView, which posts its UI work to mHandler so the adapter
 * is built on the UI thread. A ClientBaseException reaches showAlert, whose Ok button calls
 * fetchTop again. selectedImagePosition is the shared cursor: the arrows move it through
 * gallery.setSelection, and the gallery's selection listener writes it back and redraws the
 * arrows, borders and large image from it.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import net.valrefen.android.picheese.activity.PhotoViewActivity;
import net.valrefen.android.picheese.adapter.PhotosSwitchAdapter;
import net.valrefen.android.picheese.api.rest.Api;
import net.valrefen.android.picheese.component.MainBar;
import net.valrefen.picheese.error.client.exception.ClientBaseException;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;

@EActivity(R.layout.main)
@NoTitle
@Fullscreen
public class Main extends Activity
{
	private static final String TAG = Main.class.getName();

	@ViewById
	protected ImageView leftArrowImageView, rightArrowImageView;

	@ViewById
	protected Gallery gallery;

	@ViewById
	protected ImageView selectedImageView;

	/**
	 * Null until fillView's posted runnable assigns it; the right arrow and large-image listeners
	 * check for null because they can run before that.
	 */
	protected PhotosSwitchAdapter galImageAdapter;

	/**
	 * Index of the current gallery item; fillView reuses it to select the same item after a
	 * refetch, and it is 0 on the first load.
	 */
	protected int selectedImagePosition = 0;

	private Handler mHandler;

	@Bean
	Api api;

	/**
	 * Called when the activity is first created.
	 */

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created on the UI thread, so runnables that fillView posts from the fetch thread run on
		// that thread.
		mHandler = new Handler();

		Log.d(TAG, "onCreate end");
	}

	@AfterViews
	protected void setupUI()
	{
		new MainBar(this);

		leftArrowImageView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Clamped at 0; the move goes through gallery.setSelection without animation, and
				// the arrows and large image are updated in the gallery's selection listener.
				if (selectedImagePosition > 0)
				{
					selectedImagePosition--;
				}
				gallery.setSelection(selectedImagePosition, false);
			}
		});

		rightArrowImageView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Stays at count - 1 at the end, and does nothing before a fetch has set the adapter.
				if (galImageAdapter != null && selectedImagePosition < galImageAdapter.getCount() - 1)
				{
					selectedImagePosition++;
				}
				gallery.setSelection(selectedImagePosition, false);
			}
		});

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				// Example with 5 photos: pos 4 fails the first test and the 0 test, then matches
				// count - 1, so the right arrow is disabled and the left enabled.
				selectedImagePosition = pos;
				// Both arrows are enabled strictly inside the range. At an end, that end's arrow is
				// disabled and the other enabled. With one photo, position 0 takes the left branch.
				if (selectedImagePosition > 0 && selectedImagePosition < galImageAdapter.getCount() - 1)
				{
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_enabled));
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_enabled));
				}
				else if (selectedImagePosition == 0)
				{
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_disabled));
					// With a single photo the right arrow is not touched here; fillView sets it to
					// disabled when the count is 1.
					if (galImageAdapter.getCount() > 1)
					{
						rightArrowImageView.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_right_enabled));
					}
				}
				else if (selectedImagePosition == galImageAdapter.getCount() - 1)
				{
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_disabled));
					leftArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_left_enabled));
				}
				changeBorderForSelectedImage(selectedImagePosition);
				setSelectedImage(selectedImagePosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		selectedImageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens nothing before a fetch has set the adapter, or when it holds no photo.
				if (galImageAdapter != null && galImageAdapter.getCount() > 0)
				{
					// PhotoViewActivity reads this extra with getSerializableExtra and casts it to
					// Photo, so the adapter's item has to be a Photo.
					startActivity(new Intent(Main.this, PhotoViewActivity.class).putExtra(
							PhotoViewActivity.LINK_DATA, galImageAdapter.getItem(selectedImagePosition)));
				}
			}
		});

		// Runs last, so every listener is already in place when fillView sets the adapter and the
		// selection.
		fetchTop();
	}

	/**
	 * Resets each currently laid-out child (getChildCount covers only those, not every adapter
	 * item) to the plain border, then gives the selected view the selected border. The casts
	 * assume the adapter's views are ImageViews, and the 3-pixel padding keeps the background
	 * border visible around the image.
	 */
	private void changeBorderForSelectedImage(int selectedItemPos)
	{
		// Change background color of imageView
		int count = gallery.getChildCount();
		for (int i = 0; i < count; i++)
		{
			ImageView imageView = ((ImageView) gallery.getChildAt(i));
			imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
			imageView.setPadding(3, 3, 3, 3);
		}
		ImageView imageView = ((ImageView) gallery.getSelectedView());
		imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_image_border));
		imageView.setPadding(3, 3, 3, 3);
	}

	public void fetchTop()
	{
		Log.d(TAG, "fetchTop start");
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Blocking call kept off the UI thread by this Runnable; a null result leaves
					// the screen unchanged and shows no alert.
					CollectionPhoto collectionPhoto = api.getPhotos(1, 10);
					if (collectionPhoto != null)
					{
						fillView(collectionPhoto);
					}

				}
				catch (ClientBaseException ce)
				{
					Log.d(TAG, "alert: %s", ce.getMessage());
					// showAlert is @UiThread, so the dialog is shown on the UI thread even though
					// this catch runs on the fetch thread.
					showAlert(ce);
				}
			}
		};

		new Thread(r).start();
	}

	/**
	 * Called on the fetch thread. Both steps are posted to mHandler and run in posting order on
	 * the UI thread: first the ViewAnimator switches to the child at index 1, then the adapter is
	 * built and set.
	 */
	private void fillView(final CollectionPhoto collectionPhoto)
	{
		Log.d(TAG, "fillView");
		final ViewAnimator mainLinksVA = (ViewAnimator) findViewById(R.id.mainLinksVA);
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mainLinksVA.setDisplayedChild(1);
			}
		});

		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				galImageAdapter = new PhotosSwitchAdapter(Main.this, collectionPhoto);
				gallery.setAdapter(galImageAdapter);
				// Selection is set only when there is an item; it restores selectedImagePosition,
				// which is 0 on the first load.
				if (galImageAdapter.getCount() > 0)
				{
					gallery.setSelection(selectedImagePosition, false);
				}
				if (galImageAdapter.getCount() == 1)
				{
					rightArrowImageView.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right_disabled));
				}
			}
		});
	}

	@UiThread
	protected void showAlert(ClientBaseException ce)
	{
		new AlertDialog.Builder(this)

		.setTitle("Picheese").setMessage(ce.getMessage()).setNeutralButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Retries the same fetch; each further failure shows another alert, so the
						// user can retry as often as they press Ok.
						fetchTop();
					}
				}).show();
	}

	protected void setSelectedImage(int selectedImagePosition)
	{
		// Asks the adapter for a fresh view for the position, with no convertView and no parent,
		// and copies only its drawable into the large view; the parameter shadows the field of the
		// same name.
		ImageView imageView = (ImageView) galImageAdapter.getView(selectedImagePosition, null, null);
		selectedImageView.setImageDrawable(imageView.getDrawable());
	}
}
