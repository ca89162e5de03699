/*
 * Shows the details of the event held in the static eventInfo field, filling text views from it
 * and downloading the banner image into the cover view. Tapping the going toggle sends a type 1
 * request through EventInfoFeaturesTask, and eventInfoDataLoaded turns a type 1 response into a
 * toast.
 */
package com.solneren.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.solneren.R;
import com.solneren.model.EventModel;
import com.solneren.server.EventInfoFeaturesTask;
import com.solneren.server.ImageDownloader;

public class EventDescriptionActivity extends Activity {

	TextView descriptionTextView;
	TextView startDate;
	TextView address;
	TextView startTime;
	TextView endTime;

	TextView endDate;
	TextView email;
	Button daysLeft;
	TextView mobile;
	TextView web;

	TextView titleTextView;

	ImageView banner;
	ImageDownloader imgDownloader;
	ToggleButton going;

	private int requestType;

	private MenuItem myActionMenuItem;

	/**
	 * Must be set before this activity starts; onCreate reads it and the going button passes it to
	 * the task.
	 */
	public static EventModel eventInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A process started anew has no event set: back to the list
		if (eventInfo == null) {
			finish();
			return;
		}
		setContentView(R.layout.eventinfo);
		titleTextView = (TextView) findViewById(R.id.title);

		descriptionTextView = (TextView) findViewById(R.id.description);
		startDate = (TextView) findViewById(R.id.start_date);
		endDate = (TextView) findViewById(R.id.end_date);
		daysLeft = (Button) findViewById(R.id.days_left);
		mobile = (TextView) findViewById(R.id.phoneNo);
		web = (TextView) findViewById(R.id.webLink);
		email = (TextView) findViewById(R.id.email);
		address = (TextView) findViewById(R.id.address_location);
		startTime = (TextView) findViewById(R.id.start_time);
		endTime = (TextView) findViewById(R.id.end_time);

		titleTextView.setText(eventInfo.getTitle());
		descriptionTextView.setText(eventInfo.getDescription());
		startDate.setText(eventInfo.getStartDate());
		endDate.setText(eventInfo.getEndDate());
		mobile.setText(eventInfo.getPhone());
		web.setText(eventInfo.getWeblink());
		email.setText(eventInfo.getEmail());
		// String concatenation turns the value into text; an int passed straight to setText would
		// be read as a string resource ID.
		daysLeft.setText("" + eventInfo.getDayLeft());
		address.setText(eventInfo.getAddress());
		startTime.setText(eventInfo.getStartTime());
		endTime.setText(eventInfo.getEndTime());

		banner = (ImageView) findViewById(R.id.cover_photo);

		// The downloader is given the target view up front, and execute receives the banner value
		// from the model.
		imgDownloader = new ImageDownloader(banner);
		imgDownloader.execute(eventInfo.getBanner());

		going = (ToggleButton) findViewById(R.id.preference);
		going.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every click sends request type 1 with the same event, whatever the toggle's
				// checked state is.
				requestType = 1;
				EventInfoFeaturesTask task = new EventInfoFeaturesTask(
						EventDescriptionActivity.this, requestType,
						EventDescriptionActivity.eventInfo);
				task.execute();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated here; only the default behaviour runs.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {

		case R.id.home:
			// This screen's menu has no action view to collapse
			if (myActionMenuItem != null)
				MenuItemCompat.collapseActionView(myActionMenuItem);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only a type 1 response produces feedback. Other request types are silently ignored.
	 */
	public void eventInfoDataLoaded(String response, int requestType) {

		if (requestType == 1) {
			Toast.makeText(this, "You are Going To The Event", Toast.LENGTH_LONG)
					.show();

		}

	}
}
