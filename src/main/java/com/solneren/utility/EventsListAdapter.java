/*
 * Turns each EventModel of the list into one row that shows its title, category and start date.
 * ImageDownloader fetches the row's logo in the background.
 */
package com.solneren.utility;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solneren.R;
import com.solneren.model.EventModel;
import com.solneren.server.ImageDownloader;

import java.util.ArrayList;

public class EventsListAdapter extends ArrayAdapter<EventModel> {

	private final Activity context;
	/**
	 * This is the same list handed to ArrayAdapter, so getView's rows and the adapter's items keep
	 * the same positions.
	 */
	private final ArrayList<EventModel> events;

	public EventsListAdapter(Activity context, ArrayList<EventModel> events) {
		super(context, R.layout.event_listitem, events);
		this.context = context;
		this.events = events;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Each call builds its own row and starts its own logo download; the view passed in is not
		// reused.
		View rowView = inflater.inflate(R.layout.event_listitem, null, true);
		EventModel event = events.get(position);
		// title, category and start date tell the events apart
		((TextView) rowView.findViewById(R.id.title)).setText(event.getTitle());
		((TextView) rowView.findViewById(R.id.category)).setText(event.getCategory());
		((TextView) rowView.findViewById(R.id.start_date)).setText(event.getStartDate());
		new ImageDownloader((ImageView) rowView.findViewById(R.id.logo)).execute(event.getLogo());
		return rowView;
	}
}
