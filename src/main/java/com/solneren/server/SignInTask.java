/*
 * Signs the user in with one GET to the signin page, sending the email, the password and the fixed
 * device value android as query parameters. The constructor builds the URL once. doInBackground
 * stores the CRLF-stripped body of a 200 reply in responseString. onPostExecute parses that body
 * as a JSON object, copies status and user_id into the model and reports back through
 * signInDataLoaded. The activity gets the raw body on success, and null when no body came back or
 * the body was not usable JSON.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.main.SignInActivity;
import com.solneren.model.SignInModel;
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

public class SignInTask extends AsyncTask<String, String, String> {

	String responseString;
	SignInActivity appContext;
	SignInModel signInModel;
	String url;
	String pageUrl = "signin?";
	String emailParameter = "user_email=";
	String passwordParameter = "user_pass=";
	String user_deviceParameter = "user_device=";
	/**
	 * Created in onPreExecute, so it is null until the task is executed; onPostExecute dismisses
	 * it before it handles the result.
	 */
	public ProgressDialog dialog;

	public SignInTask(SignInActivity c, SignInModel model) {
		appContext = c;
		signInModel = model;
		this.url = Utility.baseUrl + pageUrl + emailParameter
				+ encodeParameter(signInModel.getEmail()) + "&" + passwordParameter
				+ encodeParameter(signInModel.getPassword()) + "&" + user_deviceParameter
				+ "android";
		// Only the page is logged, the query holds the password
		Log.i("url", Utility.baseUrl + pageUrl);

	}

	// Escapes a value for use in the query string
	String encodeParameter(String value) {
		// A null field is sent as the literal text null, not as an empty value.
		if (value == null) {
			return "null";
		}
		try {
			// Form encoding turns "a b@c" into "a+b%40c", so an & or = inside a password cannot
			// split the query.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(appContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Login...");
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
		if (responseString != null) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				signInModel.setStatus(jObj.getBoolean("status"));
				// getString throws JSONException when user_id is absent. By then status is already
				// set on the model, and the catch below reports a null response.
				signInModel.setUserId(jObj.getString("user_id"));
				Log.i("response String", signInModel.getUserId());
				appContext.signInDataLoaded(signInModel, responseString);
			} catch (JSONException e) {

				e.printStackTrace();
				appContext.signInDataLoaded(signInModel, null);
			}

		} else {
			Log.i("response String", "NULL");
			appContext.signInDataLoaded(signInModel, responseString);
		}

		super.onPostExecute(result);
	}
}
