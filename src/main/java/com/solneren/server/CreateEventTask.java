/*
 * Sends an event's details to the server as a multipart POST on a background thread, either
 * creating a new event or editing an existing one, and hands the raw reply back to the calling
 * activity. The constructor fixes the mode and the endpoint from check. onPreExecute shows a
 * spinner on the activity. doInBackground builds and posts the form and stores the cleaned reply
 * in responseString. onPostExecute dismisses the spinner and routes the reply to the create or
 * edit callback. The mode flag and the user id read from the session are shared by all three
 * steps.
 */
package com.solneren.server;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.solneren.backup_old.MyEventDescription;
import com.solneren.main.CreateEventActivity;
import com.solneren.model.EventModel;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class CreateEventTask extends AsyncTask<String, String, String> {
	CreateEventActivity appContext;
	MyEventDescription mappContext;
	ProgressDialog dialog;
	String url;
	private String userIdParameter = "user_id=";
	String pageUrl = "createevent";
	String responseString;
	EventModel eventModel;
	SessionManager session;
	private String id;
	/**
	 * Mode flag: 1 means edit an existing event and 0 means create. It selects the endpoint, the
	 * spinner text, whether the event id is sent and which activity callback receives the reply.
	 */
	private int check;

	public CreateEventTask(CreateEventActivity createEventActivity,
			EventModel eventModel, int check) {
		appContext = createEventActivity;
		session = new SessionManager(appContext);
		// The user id is read from the stored session here, on the calling thread, and is later
		// sent as the user_id form part.
		id = session.getUserDetails().get("id");

		this.eventModel = eventModel;
		// Any check value other than 1 falls into create mode, so a caller passing 2 gets check
		// stored as 0 and posts to the create endpoint.
		if (check == 1) {
			this.check = 1;
			url = "http://eventsapp.example/mobileappand/editevent";
			Log.i("url", url);
		} else {
			this.check = 0;
			url = "http://eventsapp.example/mobileappand/createevent";
			Log.i("url", url);
		}
	}

	@Override
	protected void onPreExecute() {
		// Create a new progress dialog
		dialog = new ProgressDialog(appContext);
		// Set the progress dialog to display a spinner
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// The constructor has already reduced check to 0 or 1, so one of these two messages is
		// always set before the dialog is shown.
		if (check == 0)
			dialog.setMessage("Creating Event...");
		else if (check == 1)
			dialog.setMessage("Updating Event...");
		// Display the progress dialog
		dialog.show();
		super.onPreExecute();

	}

	String filterResponseString(String str) {
		// Removes every CRLF pair, so a reply of "abc\r\n" becomes "abc" before it is logged and
		// passed on; a lone \n or \r is kept.
		return str.replace("\r\n", "");
	}

	@Override
	protected String doInBackground(String... uri) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		try {
			Log.i("msg", id);
			HttpPost httppost = new HttpPost(url);
			MultipartEntityBuilder entity = MultipartEntityBuilder.create();

			// Only an edit names its target event; a create request carries no event_info_id part.
			if (check == 1) {
				Log.i("eventId", eventModel.getEventId());
				entity.addPart("event_info_id", new StringBody(eventModel.getEventId()));
			}
			// Populating new entity
			entity.addPart("user_id", new StringBody(id));
			entity.addPart("event_info_title", new StringBody(
					eventModel.getTitle()));
			entity.addPart("event_cat_id", new StringBody(
					eventModel.getCategoryId()));
			entity.addPart("event_info_desc", new StringBody(eventModel.getDescription()));
			entity.addPart("event_info_start_time", new StringBody(eventModel.getStartTime()));
			entity.addPart("event_info_end_time", new StringBody(eventModel.getEndTime()));
			entity.addPart("event_info_start_date", new StringBody(eventModel.getStartDate()));
			entity.addPart("event_info_end_date", new StringBody(eventModel.getEndDate()));
			entity.addPart("event_info_pub_strt_dt", new StringBody(eventModel.getPublishDate()));
			// Country and city are fixed values, not taken from the event model.
			entity.addPart("event_info_country", new StringBody("BD"));
			entity.addPart("event_info_start_city", new StringBody("Dhaka"));
			entity.addPart("event_info_start_loc", new StringBody(eventModel.getAddress()));
			entity.addPart("event_info_mobile", new StringBody(eventModel.getPhone()));
			entity.addPart("event_info_email", new StringBody(eventModel.getEmail()));
			entity.addPart("event_info_web", new StringBody(eventModel.getWeblink()));
			
			// Placeholder values
			entity.addPart("event_info_mobile", new StringBody("0000"));
			entity.addPart("event_info_email", new StringBody("0000"));
			entity.addPart("event_info_web", new StringBody("0000"));
			// Logo and banner go out as string parts holding whatever the model stores, not as
			// file uploads.
			entity.addPart("image_logo", new StringBody(eventModel.getLogo()));
			entity.addPart("image_banner", new StringBody(eventModel.getBanner()));
			entity.addPart("event_info_start_lat", new StringBody("0000"));
			entity.addPart("event_info_start_lng", new StringBody("0000"));
			entity.addPart("event_info_end_lat", new StringBody("0"));
			entity.addPart("event_info_end_lng", new StringBody("0"));
			entity.addPart("event_info_created_by", new StringBody("0"));
			entity.addPart("event_info_modified_by", new StringBody("0"));
			entity.addPart("event_info_notify_text", new StringBody("0"));
			entity.addPart("event_info_end_loc", new StringBody("0"));
			entity.addPart("event_info_pub_end_dt", new StringBody("0"));
			entity.addPart("event_info_rpt_again", new StringBody("0"));
			entity.addPart("event_info_rpt_agn_day", new StringBody("0"));
			entity.addPart("event_info_noty_rep_type", new StringBody("0"));
			entity.addPart("event_info_noty_rep_day", new StringBody("0"));
			entity.addPart("event_info_apply_featur", new StringBody("0"));
			entity.addPart("event_info_is_notify", new StringBody("0"));
			entity.addPart("event_info_is_repeat", new StringBody("0"));
			entity.addPart("event_info_is_featur", new StringBody("0"));
			entity.addPart("event_info_is_publish", new StringBody("1"));
			entity.addPart("event_info_status", new StringBody("1"));
			entity.addPart("event_info_view_count", new StringBody("0"));
			entity.addPart("event_info_hit_count", new StringBody("0"));

			Log.i("msg", "hello");
			
			// The entity is built only after every part has been added, so any part added after
			// this call would not be sent.
			httppost.setEntity(entity.build());
			// Null logo and banner values are shown as NULL only in this log line; the form parts
			// above were built from the raw values.
			Log.v("Event Info", "Title: "+ eventModel.getTitle()+"Description: "+ eventModel.getDescription()
					+"Category: "+ eventModel.getCategoryId()
					+"Publish Date: "+ eventModel.getPublishDate()
					+"Start Date: "+ eventModel.getStartDate()
					+"End Date: "+ eventModel.getEndDate()
					+"Start Time: "+ eventModel.getStartTime()
					+"End Time: "+ eventModel.getEndTime()
					+"Logo: "+ (eventModel.getLogo() ==null ? "NULL" : eventModel.getLogo())
					+ "Banner: " + (eventModel.getBanner() == null ? "NULL" : eventModel.getBanner()));

			// Send the event data to the server
			response = httpclient.execute(httppost);
			StatusLine statusLine = response.getStatusLine();
			// Only a 200 reply is read into responseString. Any other status leaves it null, and
			// onPostExecute treats null as a connection failure.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				responseString = out.toString();
				responseString = filterResponseString(responseString);
				Log.v("RESPONSE ", "Response: "+ responseString);
			} else {
				// Closes the connection.
				response.getEntity().getContent().close();
				Utility.showMessage(appContext, "Cannot Connect To Internet");
			}
		} catch (Exception e) {
			// An exception from building or sending the request is only logged. If it happens
			// before the reply is read, responseString stays null and the user sees the connection
			// message.
			Log.e("Err", "" + e.getMessage());
		}
		// The field and the return value hold the same string; onPostExecute reads the field, not
		// its result parameter.
		return responseString;
	}

	@Override
	// Passes the server response to the activity as a create or edit result
	protected void onPostExecute(String result) {
		dialog.dismiss();
		// A null reply covers both a non-200 status and a thrown exception, so both end in the
		// same message.
		if (responseString != null) {

			if (check == 0) {
				appContext.createEventDataLoaded(responseString);
			} else if (check == 1) {
				appContext.editEventDataLoaded(responseString);
			}
		} else {
			Utility.showMessage(appContext, "Cannot Connect To Internet");
		}

		super.onPostExecute(result);
	}

}
