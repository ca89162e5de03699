/*
 * Shows the signed-in user's event list. onCreate starts a RecieveEventsTask with "all", and
 * showEventsDataLoaded binds the resulting list to the ListView through EventsListAdapter. A tap
 * on a row puts that row's EventModel into EventDescriptionActivity's static eventInfo, then
 * starts that screen.
 */
package com.solneren.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solneren.R;
import com.solneren.model.EventModel;
import com.solneren.server.RecieveEventsTask;
import com.solneren.utility.EventsListAdapter;

import java.util.ArrayList;

/**
 * Lists the events of the user's categories; tapping a row opens EventDescriptionActivity.
 */
public class EventListActivity extends Activity {

	/**
	 * Stays null until showEventsDataLoaded runs. The click listener reads it at tap time, so a
	 * later load changes what a tap opens.
	 */
	private ArrayList<EventModel> eventsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myevent_list);
		new RecieveEventsTask(this, "all").execute();
	}

	public void showEventsDataLoaded(ArrayList<EventModel> eventsList) {
		this.eventsList = eventsList;
		ListView list = (ListView) findViewById(R.id.myEventListView);
		list.setAdapter(new EventsListAdapter(this, eventsList));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// EventDescriptionActivity reads the event from its static field
				EventDescriptionActivity.eventInfo = EventListActivity.this.eventsList.get(position);
				startActivity(new Intent(EventListActivity.this, EventDescriptionActivity.class));
			}
		});
	}
}
