package net.valrefen.android.picheese.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.valrefen.android.picheese.Log;

/**
 * Loads images off the UI thread and shows them on image views on the UI thread. Loaded bitmaps
 * are kept, so a later download of the same URL sets its image at once.
 */
public class ImageDownloader
{

	private static final String TAG = ImageDownloader.class.getSimpleName();

	/**
	 * CORRECT: a view shows only the image of the last download asked for it, since each download
	 * gives the view a drawable of its own.
	 */
	public static enum Mode
	{
		CORRECT
	}

	private final Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private Mode mMode;

	public void setMode(Mode mode)
	{
		mMode = mode;
	}

	/**
	 * Called on the UI thread.
	 */
	public void download(final String url, ImageView imageView)
	{
		Bitmap bitmap = mBitmaps.get(url);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			return;
		}
		final DownloadedDrawable drawable = new DownloadedDrawable();
		imageView.setImageDrawable(drawable);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap loaded = load(url);
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (loaded != null)
						{
							mBitmaps.put(url, loaded);
							drawable.setBitmap(loaded);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap load(String url)
	{
		try
		{
			InputStream in = new URL(url).openStream();
			try
			{
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			Log.d(TAG, "download of %s failed: %s", url, e);
			return null;
		}
	}

	/**
	 * Empty until its bitmap is loaded, then draws it. Whatever view holds it then, also one that
	 * took it over from another, shows the image.
	 */
	private static class DownloadedDrawable extends ColorDrawable
	{

		private Bitmap mBitmap;

		DownloadedDrawable()
		{
			super(Color.TRANSPARENT);
		}

		void setBitmap(Bitmap bitmap)
		{
			mBitmap = bitmap;
			invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas)
		{
			if (mBitmap != null)
			{
				canvas.drawBitmap(mBitmap, null, getBounds(), null);
			}
		}

		@Override
		public int getIntrinsicWidth()
		{
			return mBitmap == null ? -1 : mBitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight()
		{
			return mBitmap == null ? -1 : mBitmap.getHeight();
		}
	}
}
