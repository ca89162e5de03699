/*
 * Lists events fetched by RecieveEventsTask with the filter "all" and opens MyEventDescription for
 * a tapped row. The loaded list is kept, so a clicked position indexes the same list the adapter
 * shows. The chosen event is handed over by writing MyEventDescription's static eventInfo before
 * starting that screen. The menu's home entry opens HomeActivity and finishes this screen.
 */
package com.solneren.backup_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solneren.R;
import com.solneren.main.HomeActivity;
import com.solneren.model.EventModel;
import com.solneren.server.RecieveEventsTask;
import com.solneren.utility.EventsListAdapter;
import com.solneren.utility.Utility;

import java.util.ArrayList;

public class MyEventList extends Activity {

	private ListView list;

	private AutoCompleteTextView actv;
	private MenuItem myActionMenuItem;
	private EditText txtSearch;
	private TextView myActionTextView;
	/**
	 * Same list the adapter shows, so adapter positions index straight into it; null until the
	 * events load.
	 */
	private ArrayList<EventModel> eventsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myevent_list);

		RecieveEventsTask recieveEventsTask = new RecieveEventsTask(this,
				"all");
		recieveEventsTask.execute();

	}

	/**
	 * Called with the fetched events; the list view gets its adapter and click handler only here,
	 * so rows cannot be tapped before loading finishes.
	 */
	public void showEventsDataLoaded(ArrayList<EventModel> eventsList) {

		this.eventsList = eventsList;

		final EventsListAdapter eventsListAdapter = new EventsListAdapter(this,
				eventsList);

		list = (ListView) findViewById(R.id.myEventListView);
		list.setAdapter(eventsListAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				showEventInformaion(position);

			}
		});

	}

	public void showCategoryListDataLoaded(String string) {

		Utility.showMessage(this, string);

	}

	private void showEventInformaion(int position) {

		Intent i = new Intent(this, MyEventDescription.class);

		Log.v("selected", eventsList.get(position).getTitle());
		// Set before startActivity, since the description's onCreate reads this field and closes
		// if it is still null.
		MyEventDescription.eventInfo = eventsList.get(position);
		Log.v("selected", MyEventDescription.eventInfo.getTitle());
		startActivity(i);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.editlist_menu, menu);

		MenuItem searchItem = menu.findItem(R.id.search);
		// home collapses the search item's action view
		myActionMenuItem = searchItem;

		actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case R.id.search:
			Toast.makeText(this, "You clicked on the Application icon",
					Toast.LENGTH_LONG).show();

			break;
		case R.id.tohome:
			Toast.makeText(this, "You clicked on the Home icon",
					Toast.LENGTH_LONG).show();
			openHomeSettings();
			break;
		case R.id.home:
			// Collapses the search item stored in onCreateOptionsMenu; that method must have run
			// for the item to be set.
			MenuItemCompat.collapseActionView(myActionMenuItem);

			Toast.makeText(this, "You clicked on the Application icon",
					Toast.LENGTH_LONG).show();

			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Leaves this list for HomeActivity and finishes it, so back does not return here.
	 */
	private void openHomeSettings() {
		Intent i = new Intent(this, HomeActivity.class);
		startActivity(i);
		finish();

	}

	private void showEventInformaion() {

		Intent i = new Intent(this, MyEventDescription.class);
		startActivity(i);
	}
}
