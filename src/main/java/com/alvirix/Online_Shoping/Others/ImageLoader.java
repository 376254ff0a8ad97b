/*
 * Sets the placeholder at once on the caller's thread, then downloads and decodes the image on the
 * shared AsyncTask thread pool. It posts the bitmap back to the main looper through handler,
 * because views may only be touched there.
 */
package com.alvirix.Online_Shoping.Others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a placeholder in an image view at once, then the image downloaded from its URL.
 */
public class ImageLoader
{
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context)
	{
	}

	public void DisplayImage(final String url, int loader, final ImageView imageView)
	{
		imageView.setImageResource(loader);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
		{
			public void run()
			{
				try (InputStream in = new URL(url).openStream())
				{
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// A stream that does not decode gives null, and the placeholder stays.
					if (bitmap != null)
					{
						handler.post(new Runnable()
						{
							public void run()
							{
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
