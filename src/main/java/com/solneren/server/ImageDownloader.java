package com.solneren.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at the given URL in the background and sets it on the view.
 */
public class ImageDownloader extends AsyncTask<String, String, Bitmap> {
	private final ImageView target;

	public ImageDownloader(ImageView target) {
		this.target = target;
	}

	@Override
	protected Bitmap doInBackground(String... args) {
		try {
			return BitmapFactory.decodeStream((InputStream) new URL(args[0]).getContent());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap image) {
		if (image != null) {
			target.setImageBitmap(image);
		}
	}
}
