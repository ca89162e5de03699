/*
 * Lets the user tick categories from a list fetched by RecieveCategoriesTask and sends the ticked
 * ids with SendSelectedCategoryTask. Two structures share one index: categoryListPosition holds
 * each row's category id and rowTicks holds its tick. Both are filled when the categories load,
 * and row clicks change the ticks. Save joins the ticked ids into one string on catModel. When the
 * send reports back, the screen shows the reply, opens SettingsActivity and finishes.
 */
package com.solneren.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solneren.R;
import com.solneren.model.CategoryModel;
import com.solneren.server.RecieveCategoriesTask;
import com.solneren.server.SendSelectedCategoryTask;
import com.solneren.utility.CategorysListAdapter;
import com.solneren.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategorySelectonActivity extends Activity {
	public Button save;
	public Button live_event;
	private ListView list;
	private Spinner spinner;
	private EditText myActionEditText;
	private MenuItem myActionMenuItem;
	private TextView myActionTextView;
	private ArrayList<String> categoryListPosition;
	private CategoryModel catModel;
	private String selectCategoryID;

	/**
	 * Row position to tick state: 1 when ticked, 0 when not; every loaded row has an entry.
	 */
	Map<Integer, Integer> rowTicks;

	/**
	 * Rebuilt from empty on each save as comma-ended ids.
	 */
	private String selectedCategory = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorylist);

		save = (Button) findViewById(R.id.save);
		
		rowTicks = new HashMap<Integer, Integer>();
		catModel = new CategoryModel();

		RecieveCategoriesTask task = new RecieveCategoriesTask(this, "all");
		task.execute();

		save.setVisibility(View.VISIBLE);
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Positions are visited in order, so ids come out in list order. Before categories
				// load, the map is empty and nothing is appended. Each save sends only what is
				// ticked now.
				selectedCategory = "";
				for (int arrayCount = 0; arrayCount < rowTicks.size(); arrayCount++) {

					if (rowTicks.get(arrayCount) == 1) {

						// Each id is followed by a comma, so ids 4, 7 and 9 with rows 0 and 2
						// ticked give "4,9,".
						selectedCategory += categoryListPosition
								.get(arrayCount) + ",";
					}

				}

				Log.i("array", selectedCategory);

				catModel.setSelectedCategory(selectedCategory);

				SendSelectedCategoryTask sendSelectedCategoryTask = new SendSelectedCategoryTask(
						CategorySelectonActivity.this, catModel);
				sendSelectedCategoryTask.execute();
			}

			

		});

	}

	/**
	 * Called by RecieveCategoriesTask. Each row starts unticked, and its id is stored at its
	 * position.
	 */
	public void showcateogryDataLoaded(ArrayList<CategoryModel> categoryList) {

		// Replaced on each load and indexed the same as the list rows.
		categoryListPosition = new ArrayList<String>();

		int count = 0;
		for (CategoryModel c : categoryList) {

			Log.v("title", c.getTitle());
			categoryListPosition.add(c.getId());
			this.rowTicks.put(count, 0);
			count++;

		}

		CategorysListAdapter categorysListAdapter = new CategorysListAdapter(
				this, categoryList);

		list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(categorysListAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {

				CheckBox cb = (CheckBox) v.findViewById(R.id.select_checkbox);

				// The row's own check box decides the toggle: a ticked row is unticked and stores
				// 0, any other is ticked and stores 1 at its position.
				if(cb.isChecked()){
					cb.setChecked(false);
					
					CategorySelectonActivity.this.rowTicks.put(position, 0);
					for (int x = 0; x <=CategorySelectonActivity.this.rowTicks.size(); x++) {
						if(x == position){
							CategorySelectonActivity.this.rowTicks.put(x, 0);
						}
						
					}
					
					return;
					
				}else{
					
					
					cb.setChecked(true);
					
					for (int x = 0; x <=CategorySelectonActivity.this.rowTicks.size(); x++) {
						if(x == position){
							CategorySelectonActivity.this.rowTicks.put(x, 1);
						}
						
					}
				}
				

				
				
			}

		});

	}

	/**
	 * Shows the save button; onCreate already does so on start.
	 */
	public void visibleSaveButton() {
		save.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Shows the reply it is given, then opens SettingsActivity and finishes, so back does not
	 * return to this list.
	 */
	public void selectedCategoryDataLoaded(String string) {

		Utility.showMessage(this, "" + string);
		Intent i = new Intent(this, SettingsActivity.class);

		startActivity(i);
		finish();
	}

}
