/*
 * Fetches the logged-in user's event categories from the server and turns the JSON array reply
 * into CategoryModel objects for either the category selection screen or the event creation
 * screen. Both constructors build the same URL from the session's user id and differ only in which
 * activity field they set. onPreExecute shows a spinner on that activity, doInBackground fetches
 * the reply into responseString, and onPostExecute parses it and hands the list to the activity
 * that started the task.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.main.CategorySelectonActivity;
import com.solneren.main.CreateEventActivity;
import com.solneren.model.CategoryModel;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecieveCategoriesTask extends AsyncTask<String, String, String> {
	CategorySelectonActivity appContext;
	CreateEventActivity createeventActivity_appContext;
	ProgressDialog dialog;
	String url;
	private String userIdParameter = "user_id=";
	String pageUrl = "get-event-category";
	String responseString;
	SessionManager session;

	public RecieveCategoriesTask(CategorySelectonActivity c, String critiria) {
		appContext = c;
		session = new SessionManager(appContext);
		String id = session.getUserDetails().get("id");
		url = "http://eventsapp.example/mobileappand/getusercategory?"
				+ userIdParameter + id;
		Log.i("url", url);
	}

	public RecieveCategoriesTask(CreateEventActivity c, String critiria) {
		createeventActivity_appContext = c;
		session = new SessionManager(createeventActivity_appContext);
		String id = session.getUserDetails().get("id");
		url = "http://eventsapp.example/mobileappand/getusercategory?"
				+ userIdParameter + id;
	}

	@Override
	protected void onPreExecute() {

		// A null appContext means the task was started from the event creation screen.
		if (appContext == null) {
			dialog = new ProgressDialog(createeventActivity_appContext);
		} else {
			dialog = new ProgressDialog(appContext);
		}
		// Set the progress dialog to display a spinner
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading Categories...");

		// Display the progress dialog
		dialog.show();
		super.onPreExecute();

	}

	String filterResponseString(String str) {
		return str.replace("\r\n", "");
	}

	@Override
	protected String doInBackground(String... uri) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		try {

			HttpGet get = new HttpGet(url);
			response = httpclient.execute(get);
			StatusLine statusLine = response.getStatusLine();
			// Only a 200 reply is read. Any other status or a swallowed exception leaves
			// responseString null, which leads to the connection message.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				responseString = out.toString();
				responseString = filterResponseString(responseString);
			} else {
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

			ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
			try {
				
				Log.v("json", responseString);
				// The reply must be a JSON array. Each element needs event_cat_id,
				// event_cat_title, event_cat_desc, a boolean status and event_cat_img_path.
				JSONArray jsonArr = new JSONArray(responseString);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					CategoryModel category = new CategoryModel();
					category.setId(jsonObj.getString("event_cat_id"));
					category.setTitle(jsonObj.getString("event_cat_title"));
					category.setDescription(jsonObj.getString("event_cat_desc"));
					category.setStatus(jsonObj.getBoolean("status"));
					category.setIcon(jsonObj.getString("event_cat_img_path"));
					categories.add(category);
				}
			} catch (JSONException e) {
				// A malformed reply or a missing key stops parsing at that element, but categories
				// parsed before it are still delivered. If the third object lacks "status", the
				// first two are passed on; an unparseable reply yields an empty list.
				e.printStackTrace();
			}
			// Each constructor sets exactly one activity field, so only one of these callbacks
			// runs.
			if (appContext != null) {
				appContext.showcateogryDataLoaded(categories);
			}
			if (createeventActivity_appContext != null) {
				createeventActivity_appContext.showcateogryDataLoaded(categories);
			}
		} else {
			Utility.showMessage(appContext != null ? appContext : createeventActivity_appContext,
					"Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
