package com.solneren.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solneren.R;
import com.solneren.backup_old.MyEventList;

/**
 * Where sign in leads and where the event screens return: opens the events, the user's own
 * events, a new event and the settings.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.events).setOnClickListener(this);
		findViewById(R.id.my_events).setOnClickListener(this);
		findViewById(R.id.create_event).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.events:
			startActivity(new Intent(this, EventListActivity.class));
			break;
		case R.id.my_events:
			startActivity(new Intent(this, MyEventList.class));
			break;
		case R.id.create_event:
			Intent i = new Intent(this, CreateEventActivity.class);
			// CreateEventActivity takes an absent eventCheck as 1, edit
			i.putExtra("eventCheck", 0);
			startActivity(i);
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
	}
}
