/*
 * Sends a single GET to the server for one action on one event: marking the user as going,
 * featuring the event or deleting it. The raw reply goes to the activity that started the task.
 * Each of the two constructors takes its own activity type and its own check values, and builds
 * the query URL from the session's user id and the event id. doInBackground fetches that URL.
 * onPostExecute calls back whichever activity field is set and passes check, so the receiver can
 * tell the actions apart. No progress dialog is shown.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.backup_old.MyEventDescription;
import com.solneren.main.EventDescriptionActivity;
import com.solneren.model.EventModel;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class EventInfoFeaturesTask extends AsyncTask<String, String, String> {
	EventDescriptionActivity appContext;

	MyEventDescription m_appContext;
	String url;
	String userIdParameter = "user_id=";
	String eventIDParameter = "event_info_id=";
	String goingParameter = "event_is_going=";
	String featureParameter = "event_info_apply_featur=";
	String responseString;
	ProgressDialog dialog;
	EventModel eventModel;
	SessionManager session;
	/**
	 * Used as the value of both the going flag and the feature flag, so those requests ask for the
	 * flag to be set to 1.
	 */
	int flagOn = 1;
	int check;

	public EventInfoFeaturesTask(EventDescriptionActivity eventDescriptionActivity,
			int check, EventModel eventModel) {
		appContext = eventDescriptionActivity;
		this.eventModel = eventModel;
		session = new SessionManager(appContext);
		String id = session.getUserDetails().get("id");
		
		// From the event description screen, only check 1 builds a URL.
		if (check == 1) {
			this.check = 1;
			url = "http://eventsapp.example/mobileappand/usergoing?"
					+ userIdParameter + id + "&" + eventIDParameter
					+ eventModel.getEventId().toString() + "&"
					+ goingParameter + flagOn;
			Log.i("url", url);
		}
	}

	public EventInfoFeaturesTask(MyEventDescription m_eventDescriptionActivity,
			int check, EventModel eventModel) {
		m_appContext = m_eventDescriptionActivity;
		this.eventModel = eventModel;
		session = new SessionManager(m_appContext);
		String id = session.getUserDetails().get("id");
		
		// Check 0 asks to feature the event and check 2 asks to delete it. The delete URL carries
		// no flag parameter.
		if (check == 0) {
			this.check = 0;
			url = "http://eventsapp.example/mobileappand/eventisfeatured?"
					+ userIdParameter + id + "&" + eventIDParameter
					+ eventModel.getEventId().toString() + "&"
					+ featureParameter + flagOn;
			Log.i("url", url);
			} else if (check == 2) {
			this.check = 2;
			url = "http://eventsapp.example/mobileappand/deleteevent?" 
					+ userIdParameter + id + "&" + eventIDParameter
					+ eventModel.getEventId().toString();
		}
	}

	@Override
	protected void onPreExecute() {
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
			// Only a 200 reply is kept. Another status or any swallowed exception leaves
			// responseString null.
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

		// Pass the server response to whichever activity started the task
		if (responseString != null) {
			// Each constructor sets exactly one of the two activity fields, so only one callback
			// runs.
			if (appContext != null) {
				appContext.eventInfoDataLoaded(responseString, check);
			}
			if (m_appContext != null) {
				m_appContext.myEventInfoDataLoaded(responseString, check);
			}		
		} else {
			// The failure message goes to whichever activity started the task.
			Utility.showMessage(appContext != null ? appContext : m_appContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}
}
