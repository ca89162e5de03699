/*
 * Loads a list of events from the server, either the user's own events or the general event list,
 * and converts the JSON array reply into EventModel objects for the activity that asked. The
 * constructor chosen sets which activity field is filled and which endpoint is used, both keyed by
 * the session's user id. onPreExecute shows a spinner on that activity, doInBackground fetches the
 * reply, and onPostExecute parses it and calls that activity's showEventsDataLoaded.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.solneren.backup_old.MyEventList;
import com.solneren.main.EventListActivity;
import com.solneren.model.EventModel;
import com.solneren.model.SignInModel;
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

public class RecieveEventsTask extends AsyncTask<String, String, String> {
	EventListActivity appContext; // for my_event_list activity this is null
	MyEventList my_appContext;// null when started from the event list activity
	
	
	ProgressDialog dialog;
	String url;
	String pageUrl = "event-list";
	@SuppressWarnings("unused")
	private SignInModel signInModel;
	SessionManager session;
	String responseString;
	ImageDownloader logoDownloader;
	ImageDownloader bannerDownloader;

	public RecieveEventsTask(MyEventList c, String critiria) {
		my_appContext = c;
		session = new SessionManager(my_appContext);
		String id = session.getUserDetails().get("id");
		// The user's own events come from this endpoint; the other constructor uses the general
		// list endpoint.
		url = "http://eventsapp.example/mobileappand/getmyeventlist?user_id="
				+ id;
	}
	public RecieveEventsTask(EventListActivity c, String critiria) {
		appContext = c;
		session = new SessionManager(appContext);
		String id = session.getUserDetails().get("id");
		url = "http://eventsapp.example/mobileappand/geteventlist?user_id=" + id;
	}

	
	@Override
	protected void onPreExecute() {
		

		// A null appContext means the task was started from the user's own event list, so the
		// dialog is attached to that screen.
		if (appContext == null) {
			dialog = new ProgressDialog(my_appContext);
		} else {
			dialog = new ProgressDialog(appContext);
		}
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading Events...");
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
			// Only a 200 reply is stored. Any other status or a swallowed exception leaves
			// responseString null, which ends in the connection message.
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

			ArrayList<EventModel> events = new ArrayList<EventModel>();
			try {
				// Each element must carry all fourteen keys read below. event_info_days_left must
				// be an integer or a numeric string, since getInt accepts either.
				JSONArray jsonArr = new JSONArray(responseString);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					EventModel event = new EventModel();
					event.setTitle(jsonObj.getString("event_info_title"));
					event.setDescription(jsonObj.getString("event_info_desc"));
					event.setBanner(jsonObj.getString("image_banner"));
					event.setLogo(jsonObj.getString("image_logo"));
					event.setCategory(jsonObj.getString("event_cat_title"));
					event.setStartDate(jsonObj.getString("event_info_start_date"));
					event.setEndDate(jsonObj.getString("event_info_end_date"));
					event.setStartTime(jsonObj.getString("event_info_start_time"));
					event.setEndTime(jsonObj.getString("event_info_end_time"));
					event.setEventId(jsonObj.getString("event_info_id"));
					event.setPhone(jsonObj.getString("event_info_mobile"));
					event.setEmail(jsonObj.getString("event_info_email"));
					event.setWeblink(jsonObj.getString("event_info_web"));
					event.setDayLeft(jsonObj.getInt("event_info_days_left"));
					events.add(event);
				}
			} catch (JSONException e) {
				// A malformed reply or a missing key stops parsing at that element, but events
				// already parsed are still delivered. A reply that is not a JSON array gives the
				// activity an empty list.
				e.printStackTrace();
			}
			// Each constructor sets exactly one of the two activity fields, so only one activity
			// receives the list.
			if (appContext != null) {
				appContext.showEventsDataLoaded(events);
			}
			if (my_appContext != null) {
				my_appContext.showEventsDataLoaded(events);
			}

		} else {
			// The failure message goes to whichever activity started the task.
			if (appContext != null) {
				Utility.showMessage(appContext, "Cannot Connect To Internet");
			} else
				Utility.showMessage(my_appContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
