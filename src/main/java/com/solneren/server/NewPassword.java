/*
 * Sends a password request to the server with a GET, either asking for a forgotten password by
 * email or changing the logged-in user's password, and passes the raw reply back. The constructor
 * used decides the mode. Each constructor stores one activity, reads the user id from the session
 * and builds a URL holding the URL-encoded value. onPreExecute picks the spinner text from
 * whichever activity is set, doInBackground fetches the URL, and onPostExecute routes the cleaned
 * reply to that activity's callback.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.main.ForgetPassword;
import com.solneren.main.SettingsActivity;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NewPassword extends AsyncTask<String, String, String> {
	SettingsActivity  appContext;
	ForgetPassword fappContext;
	private String userIdParameter = "user_id=";
	private String newPassParameter = "new_pass=";
	private String emailParameter = "user_email=";
	
	ProgressDialog dialog;
	String url;
	String responseString;
	SessionManager session;

	public NewPassword(ForgetPassword c, String email) {
		fappContext = c;
		session = new SessionManager(fappContext);
		String id = session.getUserDetails().get("id");
		// The email is encoded so that characters such as '@' and '+' become %40 and %2B instead
		// of breaking the query string.
		url = "http://eventsapp.example/mobileappand/forgotpass?"
				+ userIdParameter + id + "&" + emailParameter + encodeParameter(email);
		Log.i("url", url);
	}
	public NewPassword(SettingsActivity settingsActivity, String newPass) {
		appContext = settingsActivity;
		session = new SessionManager(appContext);
		String id = session.getUserDetails().get("id");
		// With the same encoding, a new password "a b&c" is sent as "a+b%26c".
		url = "http://eventsapp.example/mobileappand/changepass?"
				+ userIdParameter + id + "&" + newPassParameter + encodeParameter(newPass);
	}

	// URL-encodes a query value; keeps the raw value if encoding fails
	private static String encodeParameter(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	@Override
	protected void onPreExecute() {
		// Whichever activity is set owns the dialog and decides its text: saving a new password
		// from settings, or checking the user from the forgotten-password screen.
		if (appContext != null) {
			dialog = new ProgressDialog(appContext);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Saving New Password...");
		}
		if (fappContext != null) {
			dialog = new ProgressDialog(fappContext);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Checking user Password...");
		}
		dialog.show();
		super.onPreExecute();

	}

	String filterResponseString(String str) {
		return str.replace("\r\n", "");
	}

	@Override
	protected String doInBackground(String... arg0) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		try {

			HttpGet get = new HttpGet(url);
			response = httpclient.execute(get);
			StatusLine statusLine = response.getStatusLine();
			// Only a 200 reply is stored. Otherwise responseString stays null and onPostExecute
			// shows the connection message.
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
		return responseString;
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		// The reply is passed on unparsed; each activity interprets it in its own callback.
		if (responseString != null) {

			if (appContext != null) {
				appContext.settingsDataLoaded(responseString);
			}
			if (fappContext != null) {
				fappContext.forgetPassDataLoaded(responseString);
			}
		} else {
			Utility.showMessage(appContext != null ? appContext : fappContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
