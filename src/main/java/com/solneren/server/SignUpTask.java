/*
 * Registers a new user with one GET to the signup page, whose query carries the model's name,
 * email, password and mobile number, each URL-encoded. The name is sent as user_first_name.
 * doInBackground keeps the CRLF-stripped body of a 200 reply in responseString. onPostExecute
 * parses that body as a JSON object, sets the model's status from its status field and calls
 * signUpDataLoaded. No reply, a thrown exception and a body without a usable status all lead to
 * the same connection error message instead of the callback.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.main.SignUpActivity;
import com.solneren.model.SignUpModel;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpTask extends AsyncTask<String, String, String> {

	String responseString;
	SignUpActivity appContext;
	SignUpModel signUpModel;
	String url;
	String pageUrl = "signup?";
	String nameFirstParameter = "user_first_name=";
	String nameLastParameter = "user_last_name=";
	String emailParameter = "user_email=";
	String passwordParameter = "user_pass=";
	String phoneParameter = "user_mobile=";

	ProgressDialog dialog;

	public SignUpTask(SignUpActivity c, SignUpModel model) {
		appContext = c;
		signUpModel = model;
		this.url = Utility.baseUrl + pageUrl + nameFirstParameter
				+ encodeParameter(signUpModel.getName()) + "&" + emailParameter
				+ encodeParameter(signUpModel.getEmail()) + "&" + passwordParameter
				+ encodeParameter(signUpModel.getPassword()) + "&" + phoneParameter
				+ encodeParameter(signUpModel.getMobile());

	}

	// Escapes a value for use in the query string
	String encodeParameter(String value) {
		// A null field is sent as the literal text null.
		if (value == null) {
			return "null";
		}
		try {
			// Escapes reserved characters, so "+1 555" becomes "%2B1+555" and the value cannot
			// break the query.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(appContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Signing Up...");
		dialog.show();
		super.onPreExecute();
	}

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
				// Only the page is logged, the query holds the password
				Log.i("url", Utility.baseUrl + pageUrl);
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

		// Null when the status is not 200 or the request threw, and onPostExecute then shows the
		// error message.
		return responseString;
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		if (responseString != null) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				// getBoolean accepts a JSON boolean or the strings true and false; any other value
				// throws and goes to the catch.
				signUpModel.setStatus(jObj.getBoolean("status"));
				appContext.signUpDataLoaded(signUpModel);
			} catch (JSONException e) {

				e.printStackTrace();
				Utility.showMessage(appContext, "Cannot Connect To Internet");
			}

		} else {
			Utility.showMessage(appContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
