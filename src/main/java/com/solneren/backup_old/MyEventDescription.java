/*
 * Shows one event's details, read from the static eventInfo that the list screen sets before
 * starting this activity. The menu lets the user edit, feature or delete the event. Edit hands
 * every field to CreateEventActivity as extras and closes this screen. Feature and delete start
 * EventInfoFeaturesTask with a request code, and the result comes back through
 * myEventInfoDataLoaded, which moves on to HomeActivity after a delete.
 */
package com.solneren.backup_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solneren.R;
import com.solneren.main.CreateEventActivity;
import com.solneren.main.HomeActivity;
import com.solneren.model.EventModel;
import com.solneren.server.EventInfoFeaturesTask;
import com.solneren.server.ImageDownloader;

public class MyEventDescription extends Activity {

	Button going;
	Button daysLeft;

	TextView startDate;
	TextView endDate;
	TextView numberOfPeople;

	TextView mobile;
	TextView web;
	TextView email;
	TextView address;
	
	// OptionMenu
	private MenuItem myActionMenuItem;
	
	TextView startTime;
	TextView endTime;

	private TextView titleTextView;
	private TextView descriptionTextView;

	/**
	 * Shared across instances and set by MyEventList before this screen starts; onCreate reads it,
	 * so it must be set first or the screen closes at once.
	 */
	static EventModel eventInfo;
	ImageView banner;
	ImageDownloader imgDownloader;
	
	/**
	 * Last request code passed to EventInfoFeaturesTask: 0 for feature, 2 for delete.
	 */
	private int requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A process started anew has no event set: back to the list
		if (eventInfo == null) {
			finish();
			return;
		}
		setContentView(R.layout.eventinfo);

		going = (Button) findViewById(R.id.preference);
		// The going button and head count are hidden; INVISIBLE keeps the space they take in the
		// layout.
		going.setVisibility(View.INVISIBLE);

		numberOfPeople = (TextView) findViewById(R.id.number_of_people);
		numberOfPeople.setVisibility(View.INVISIBLE);

		daysLeft = (Button) findViewById(R.id.days_left);
		
		titleTextView = (TextView) findViewById(R.id.title);
		descriptionTextView = (TextView) findViewById(R.id.description);
		
		
		titleTextView.setText(eventInfo.getTitle());

		descriptionTextView.setText(eventInfo.getDescription());
		startDate = (TextView) findViewById(R.id.start_date);
		endDate = (TextView) findViewById(R.id.end_date);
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
		// Appending an empty string turns the value into text, so the CharSequence form of setText
		// is used.
		daysLeft.setText(eventInfo.getDayLeft() + "");
		address.setText(eventInfo.getAddress());
		startTime.setText(eventInfo.getStartTime());
		endTime.setText(eventInfo.getEndTime());

		banner = (ImageView) findViewById(R.id.cover_photo);
		// The downloader is given the banner view and started with the event's banner value.
		imgDownloader = new ImageDownloader(banner);
		imgDownloader.execute(eventInfo.getBanner());

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.myeventlist_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.home:
			// This screen's menu has no action view to collapse
			if (myActionMenuItem != null)
				MenuItemCompat.collapseActionView(myActionMenuItem);

			break;

		case R.id.share:

			Toast.makeText(this, "Sharing is currently off", Toast.LENGTH_LONG)
					.show();

			break;

		case R.id.edit:
			Intent i = new Intent(this, CreateEventActivity.class);
			// eventCheck 1 is passed along with every field and the eventId, so the create screen
			// receives the event's current values.
			i.putExtra("eventCheck", 1);

			i.putExtra("tittle", eventInfo.getTitle());
			i.putExtra("des", eventInfo.getDescription());
			i.putExtra("startdate", eventInfo.getStartDate());
			i.putExtra("enddate", eventInfo.getEndDate());
			i.putExtra("starttime", eventInfo.getStartTime());
			i.putExtra("endtime", eventInfo.getEndTime());
			i.putExtra("publishdate", eventInfo.getPublishDate());
			i.putExtra("mobile", eventInfo.getPhone());
			i.putExtra("web", eventInfo.getWeblink());
			i.putExtra("email", eventInfo.getEmail());
			i.putExtra("address", eventInfo.getAddress());
			i.putExtra("eventId", eventInfo.getEventId());
			

			startActivity(i);
			// Closing this screen means back from the editor does not return to the details as
			// they were before the edit.
			finish();

			break;

		case R.id.featureThis:
			// Code 0 asks for the event to be featured; the reply is answered with a toast only.
			this.requestType = 0;
			new EventInfoFeaturesTask(this, this.requestType,eventInfo).execute();

			break;
			
		case R.id.delete:
			// Code 2 asks for deletion; once the task reports back, the screen opens HomeActivity
			// and closes, since the event it shows is gone.
			this.requestType = 2;
			new EventInfoFeaturesTask(this, this.requestType,eventInfo).execute();

			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		// Handled items return true so the menu stops here; others fall through to the default
		// handler.
		return true;
	}
	
	
	/**
	 * Called with the result of EventInfoFeaturesTask, where requestType is the code the task was
	 * started with. Any non-zero code is handled as a delete and moves on to HomeActivity.
	 */
	public void myEventInfoDataLoaded(String responseString,int requestType) {
		
		if(requestType == 0){
			Toast.makeText(
					this,
					"You request For Feature", Toast.LENGTH_LONG)
					.show();
		}else
		{
			Toast.makeText(
					this,
					"Deleted", Toast.LENGTH_LONG)
					.show();
			Intent i = new Intent(this, HomeActivity.class);
			
			startActivity(i);
			finish();
		}
	}

}
