/*
 * Sends a photo upload request built from the linkInput text. setupUI prefills the field and wires
 * the add button to upload, which reads the field on the UI thread and then calls the API on a new
 * thread. On success the activity finishes. On a ClientBaseException, showAlert reports the
 * message on the UI thread, and its Ok button only dismisses it, so the user retries by pressing
 * add again.
 */
package net.valrefen.android.picheese.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import net.valrefen.android.picheese.Log;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.api.rest.Api;
import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.android.picheese.component.MainBar;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

/**
 * Activity for the Picheese files upload
 */
@EActivity(R.layout.upload)
@NoTitle
@Fullscreen
public class Upload extends Activity
{

	private static final String TAG = Upload.class.getSimpleName();

	@ViewById
	protected EditText linkInput;

	@ViewById
	protected Button add;

	@Bean
	Api api;

	@AfterViews
	protected void setupUI()
	{
		new MainBar(this);

		linkInput.setText("title");

		add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				upload();
			}
		});
	}

	public void upload()
	{
		Log.d(TAG, "upload start");
		// Read here, before the thread starts, so the view is accessed on the UI thread; the
		// description is fixed and the image data is a zero-length array.
		String title = linkInput.getText().toString();
		String description = "description";

		byte[] imgFile = new byte[0];
		final RestRequestUploadPhotoImage uploadRequest = new RestRequestUploadPhotoImage(title,
				description, imgFile);
		Runnable r = new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					// Blocks this thread until the request returns; finish runs only when no
					// ClientBaseException was thrown.
					api.uploadPhotoImage(uploadRequest);
					Log.d(TAG, "upload finish");
					finish();
				}
				catch (ClientBaseException ce)
				{
					Log.d(TAG, "alert: %s", ce.getMessage());
					showAlert(ce);
				}

			}
		};

		new Thread(r).start();
	}

	@UiThread
	protected void showAlert(ClientBaseException ce)
	{
		new AlertDialog.Builder(this)

		.setTitle("Picheese").setMessage(ce.getMessage()).setNeutralButton("Ok", new DialogInterface.OnClickListener()
				{
					// Only dismisses the dialog; unlike Main's alert, it does not resend the
					// request.
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).show();
	}
}
