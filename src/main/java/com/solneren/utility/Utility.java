package com.solneren.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class Utility {
	// Base of the web service; the tasks add the page and its parameters
	public static final String baseUrl = "http://eventsapp.example/mobileappand/";

	// The message every screen and task shows to the user
	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	// A picked image as PNG in Base64, the form the server takes images in
	public static String getBase64StringFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
