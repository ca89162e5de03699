/*
 * Records the user's chosen event category on the server with one HTTP GET, run off the UI thread.
 * The constructor builds the whole URL from the stored session id and the model's selected
 * category, and onPreExecute shows a spinner. doInBackground fills the responseString field with
 * the body of a 200 reply. onPostExecute closes the spinner, then passes that body to
 * selectedCategoryDataLoaded, or shows an error message when the body is null. Arguments given to
 * execute are ignored.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.solneren.main.CategorySelectonActivity;
import com.solneren.model.CategoryModel;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendSelectedCategoryTask extends AsyncTask<String, String, String> {

	String responseString;
	CategorySelectonActivity appContext;
	CategoryModel catModel;
	String url;
	private String userIdParameter = "user_id=";
	ProgressDialog dialog;
	SessionManager session;

	public SendSelectedCategoryTask(CategorySelectonActivity c,
			CategoryModel model) {
		appContext = c;
		catModel = model;
		session = new SessionManager(appContext);
		// getUserDetails returns a null id when no session was stored, and string concatenation
		// then puts the literal text null into the query.
		String id = session.getUserDetails().get(SessionManager.KEY_ID);
		this.url = "http://movies.example/mobileappand/userincategory?" + userIdParameter
				+ id + "&event_cat_id=" + catModel.getSelectedCategory();
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(appContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Saving Categories...");
		dialog.show();
		super.onPreExecute();
	}

	/**
	 * Removes each CRLF pair, so "a\r\nb" becomes "ab"; a lone \n or \r is kept.
	 */
	String filterResponseString(String oldResponseString) {
		return oldResponseString.replace("\r\n", "");
	}

	@Override
	protected String doInBackground(String... uri) {
		HttpClient httpclient = new DefaultHttpClient();
		// Execute HTTP Get Request
		try {
			HttpResponse response = httpclient.execute(new HttpGet(url));
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				responseString = out.toString();
				responseString = filterResponseString(responseString);
			} else {
				// Closes the connection.
				response.getEntity().getContent().close();
				Utility.showMessage(appContext, "Cannot Connect To Internet");

			}
		} catch (Exception e) {
		}

		// Stays null when the status is not 200 or any exception is thrown, and onPostExecute
		// treats null as a failed connection.
		return responseString;
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		if (responseString != null) {
			appContext.selectedCategoryDataLoaded(responseString);

		} else {
			Utility.showMessage(appContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
