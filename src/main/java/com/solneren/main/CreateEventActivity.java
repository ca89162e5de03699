/*
 * Collects the fields of a new or edited event on one screen and sends them to the server as an
 * EventModel. onCreate creates the shared static eventModel and starts loading categories into the
 * spinner. When eventCheck is 1, which is also the default if the extra is absent, it prefills the
 * text fields and the event ID from the launching intent. Pickers and dialogs write values into
 * both the visible fields and eventModel as the user works. The create button validates the
 * fields, copies them over the model and hands it to CreateEventTask with eventcheck; the result
 * callbacks show a status dialog and return to HomeActivity on success.
 */
package com.solneren.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.solneren.R;
import com.solneren.model.CategoryModel;
import com.solneren.model.EventModel;
import com.solneren.server.CreateEventTask;
import com.solneren.server.RecieveCategoriesTask;
import com.solneren.utility.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * A single onClick serves every button and dispatches by comparing the clicked view's identity
 * with each stored Button field.
 */
public class CreateEventActivity extends Activity implements View.OnClickListener {
	private Button logoButton;
	private Button startDateButton;
	private Button endDateButton;
	private Button startTimeButton;
	private Button endTimeButton;
	private Button publishDateButton;
	private Button discardButton;
	private Button addLocationButton;
	private Button addContactButton;
	private Button createEventButton;
	private Button bannerButton;
	private Spinner selectCategory;

	private EditText addLocationText;
	private EditText endDateText;
	private EditText startDateText;
	private EditText startTimeText;
	private EditText endTimeText;
	private EditText publishDateText;
	private EditText titleEditText;
	private EditText descriptionEditText;
	private EditText address;
	private AutoCompleteTextView district;

	/**
	 * Request codes for startActivityForResult, used by onActivityResult to tell a picked logo
	 * from a picked banner.
	 */
	private final int LOGO_PICKER_SELECT = 1;
	private final int BANNER_PICKER_SELECT = 2;

	/**
	 * Read from the intent with a default of 1. It decides whether fields are prefilled and is
	 * passed on to CreateEventTask.
	 */
	private int eventcheck;

	/**
	 * Static and public, so it outlives this instance and is shared with any class that reads it.
	 * Each onCreate replaces it with a fresh model.
	 */
	public static EventModel eventModel;

	/**
	 * Parallel lists: categoryList holds the placeholder at index 0 followed by the titles, while
	 * categoryListPosition holds only the IDs. Spinner position p therefore maps to ID index p -
	 * 1.
	 */
	private ArrayList<String> categoryList;
	private ArrayList<String> categoryListPosition;

	/**
	 * Stays null until the user picks a real category; choosing the placeholder afterwards keeps
	 * the previous ID.
	 */
	private String selectCategoryID;

	private String updateMobile;

	/**
	 * When not null, this prefills the email box of the contact dialog.
	 */
	private String updateEmail;

	private String updateWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_event);
		// loadSpinner also assigns selectCategory, which the listener setup further down
		// dereferences, so it must run before that point.
		loadSpinner();
		CreateEventActivity.eventModel = new EventModel();

		address = (EditText) findViewById(R.id.addressEditText);
		district = (AutoCompleteTextView) findViewById(R.id.districtEditText);

		titleEditText = (EditText) findViewById(R.id.title);
		descriptionEditText = (EditText) findViewById(R.id.description);

		logoButton = (Button) findViewById(R.id.logo);
		logoButton.setOnClickListener(this);

		startDateButton = (Button) findViewById(R.id.start_date);
		startDateButton.setOnClickListener(this);

		endDateButton = (Button) findViewById(R.id.end_date);
		endDateButton.setOnClickListener(this);

		startTimeButton = (Button) findViewById(R.id.start_time);
		startTimeButton.setOnClickListener(this);

		endTimeButton = (Button) findViewById(R.id.end_time);
		endTimeButton.setOnClickListener(this);

		publishDateButton = (Button) findViewById(R.id.publish_date);
		publishDateButton.setOnClickListener(this);

		addContactButton = (Button) findViewById(R.id.contact);
		addContactButton.setOnClickListener(this);

		bannerButton = (Button) findViewById(R.id.banner);
		bannerButton.setOnClickListener(this);

		discardButton = (Button) findViewById(R.id.discard);
		discardButton.setOnClickListener(this);

		createEventButton = (Button) findViewById(R.id.done);
		createEventButton.setOnClickListener(this);

		startDateText = (EditText) findViewById(R.id.start_date_text);
		endDateText = (EditText) findViewById(R.id.end_date_text);
		startTimeText = (EditText) findViewById(R.id.start_time_text);
		endTimeText = (EditText) findViewById(R.id.end_time_text);

		publishDateText = (EditText) findViewById(R.id.publish_date_text);

		Intent myIntent = getIntent();
		eventcheck = myIntent.getIntExtra("eventCheck", 1);
		if (eventcheck == 1) {
			titleEditText.setText(myIntent.getStringExtra("tittle"));
			descriptionEditText.setText(myIntent.getStringExtra("des"));
			startDateText.setText(myIntent.getStringExtra("startdate"));
			endDateText.setText(myIntent.getStringExtra("enddate"));
			startTimeText.setText(myIntent.getStringExtra("starttime"));
			endTimeText.setText(myIntent.getStringExtra("endtime"));
			publishDateText.setText(myIntent.getStringExtra("publishdate"));
			// The event ID is only taken in this branch; otherwise the fresh model keeps whatever
			// EventModel starts with.
			CreateEventActivity.eventModel.setEventId(myIntent
					.getStringExtra("eventId"));
			updateMobile = myIntent.getStringExtra("mobile");
			updateEmail = myIntent.getStringExtra("email");

			updateWeb = myIntent.getStringExtra("web");

		}

		selectCategory
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						int i = selectCategory.getSelectedItemPosition();

						// position 0 is the "SELECT CATEGORY" placeholder
						if (i != 0) {
							// Example: position 3 reads categoryListPosition.get(2), the ID of the
							// third loaded category, because index 0 of the spinner is the
							// placeholder.
							selectCategoryID = categoryListPosition.get(i - 1)
									.toString();

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

	}

	private void loadSpinner() {

		selectCategory = (Spinner) findViewById(R.id.cat);

		// The task is handed this activity and the literal "all"; showcateogryDataLoaded is where
		// a category list is turned into spinner entries.
		RecieveCategoriesTask task = new RecieveCategoriesTask(this, "all");

		task.execute();

	}

	/**
	 * Rebuilds both lists from scratch on each call. Titles are upper-cased for display only, and
	 * IDs are appended in the same order so the indices line up. An empty input leaves only the
	 * placeholder, which validateInput then rejects.
	 */
	public void showcateogryDataLoaded(ArrayList<CategoryModel> categoryModel) {
		Log.v("data", "data loaded");
		categoryList = new ArrayList<String>();
		categoryListPosition = new ArrayList<String>();
		categoryList.add("SELECT CATEGORY");

		for (CategoryModel c : categoryModel) {
			categoryList.add(c.getTitle().toUpperCase());
			categoryListPosition.add(c.getId());

		}

		// Creating adapter for spinner and setting on the layout
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, categoryList);

		// Drop down layout style
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);

		// attaching data adapter to spinner
		selectCategory.setAdapter(dataAdapter);

	}

	public void onClick(View v) {
		if (v == logoButton) {
			// Opens the system image picker on external media; the chosen image comes back through
			// onActivityResult under LOGO_PICKER_SELECT.
			Uri selectedImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Intent i = new Intent(Intent.ACTION_PICK, selectedImage);
			startActivityForResult(i, LOGO_PICKER_SELECT);

		} else if (v == bannerButton) {
			Uri selectedImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Intent i = new Intent(Intent.ACTION_PICK, selectedImage);
			startActivityForResult(i, BANNER_PICKER_SELECT);

		} else if (v == startDateButton) {

			Calendar cal = Calendar.getInstance();

			DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					// monthOfYear is zero-based, hence + 1. Example: dayOfMonth 5 and monthOfYear
					// 2 give "5/3/" plus the year on screen, while the model gets the
					// dot-separated form "5.3." plus the year.
					startDateText.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/"
							+ year);
					eventModel.setStartDate(dayOfMonth + "." + (monthOfYear + 1)
							+ "." + year);

				}
			};

			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);

			// The dialog opens on the current date taken from the Calendar above.
			DatePickerDialog alert = new DatePickerDialog(CreateEventActivity.this,
					date, year, month, day);

			alert.show();

			Log.v("DATE", "" + Calendar.YEAR + "/" + Calendar.MONTH + "/"
					+ Calendar.DATE);

		} else if (v == endDateButton) {

			Calendar cal1 = Calendar.getInstance();

			DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					endDateText.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/"
							+ year);
					eventModel.setEndDate(dayOfMonth + "." + (monthOfYear + 1) + "."
							+ year);

				}
			};

			int year1 = cal1.get(Calendar.YEAR);
			int month1 = cal1.get(Calendar.MONTH);
			int day1 = cal1.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog alert1 = new DatePickerDialog(
					CreateEventActivity.this, date1, year1, month1, day1);

			alert1.show();

		} else if (v == startTimeButton) {

			TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hours, int minutes) {

					// Minutes are not zero-padded, so 9 hours and 5 minutes becomes "9:5" in both
					// the field and the model.
					startTimeText.setText(hours + ":" + minutes);
					eventModel.setStartTime(hours + ":" + minutes);

				}
			};

			Calendar cal2 = Calendar.getInstance();
			int hour = cal2.get(Calendar.HOUR_OF_DAY);
			int min = cal2.get(Calendar.MINUTE);

			// false requests a 12-hour picker, but onTimeSet still receives the hour as 0 to 23.
			TimePickerDialog alert2 = new TimePickerDialog(
					CreateEventActivity.this, time, hour, min, false);

			alert2.show();

		} else if (v == endTimeButton) {

			TimePickerDialog.OnTimeSetListener time1 = new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hours1, int minutes1) {

					endTimeText.setText(hours1 + ":" + minutes1);
					eventModel.setEndTime(hours1 + ":" + minutes1);

				}
			};

			Calendar cal3 = Calendar.getInstance();
			int hour1 = cal3.get(Calendar.HOUR_OF_DAY);
			int min1 = cal3.get(Calendar.MINUTE);

			TimePickerDialog alert3 = new TimePickerDialog(
					CreateEventActivity.this, time1, hour1, min1, false);

			alert3.show();

		} else if (v == publishDateButton) {

			Calendar cal4 = Calendar.getInstance();

			DatePickerDialog.OnDateSetListener date4 = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					publishDateText.setText(dayOfMonth + "/" + (monthOfYear + 1)
							+ "/" + year);
					eventModel.setPublishDate(dayOfMonth + "." + (monthOfYear + 1)
							+ "." + year);

				}
			};

			int year4 = cal4.get(Calendar.YEAR);
			int month4 = cal4.get(Calendar.MONTH);
			int day4 = cal4.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog alert4 = new DatePickerDialog(
					CreateEventActivity.this, date4, year4, month4, day4);

			alert4.show();

		} else if (v == addContactButton) {

			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.contact_dialog, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			// set contact dialog layout to alertdialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText emailEditText = (EditText) promptsView
					.findViewById(R.id.email);

			final EditText phoneEditText = (EditText) promptsView
					.findViewById(R.id.phone);
			final EditText weblinkEditText = (EditText) promptsView
					.findViewById(R.id.weblink);

			// Only the email box is prefilled; the phone and web boxes start empty.
			if (updateEmail != null) {
				emailEditText.setText(updateEmail);

			}

			// set dialog buttons
			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// OK overwrites all three contact values, including boxes left
									// empty. Cancel leaves the model as it was.
									eventModel.setEmail(emailEditText.getText()
											.toString());

									eventModel.setPhone(phoneEditText.getText()
											.toString());

									eventModel.setWeblink(weblinkEditText
											.getText().toString());

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

		} else if (v == discardButton) {

			// Returns home with check set to 0. finish removes this screen, so back does not come
			// back to it.
			Intent i = new Intent(this, HomeActivity.class);
			i.putExtra("check", 0);
			startActivity(i);
			this.finish();

		} else if (v == createEventButton) {

			if (validateInput()) {

				// These setters overwrite the model. The dot-separated dates set by the pickers
				// are replaced here by the slash-separated text shown in the fields, and typed
				// edits win over picker values.
				CreateEventActivity.eventModel.setTitle(titleEditText.getText()
						.toString());
				CreateEventActivity.eventModel
						.setDescription(descriptionEditText.getText()
								.toString());

				CreateEventActivity.eventModel.setStartDate(startDateText
						.getText().toString());

				CreateEventActivity.eventModel.setStartTime(startTimeText
						.getText().toString());

				CreateEventActivity.eventModel.setEndDate(endDateText.getText()
						.toString());

				CreateEventActivity.eventModel.setEndTime(endTimeText.getText()
						.toString());

				CreateEventActivity.eventModel
						.setPublishDate(publishDateText.getText().toString());

				// This is the spinner's display text, so the category name is stored upper-cased.
				CreateEventActivity.eventModel.setCategory(selectCategory
						.getSelectedItem().toString());

				// A positive spinner position has passed through the selection listener, so this ID
				// matches the selected entry.
				CreateEventActivity.eventModel.setCategoryId(selectCategoryID);

				CreateEventActivity.eventModel.setAddress(address.getText()
						.toString());

				Log.v("Event Info", "Title: "
						+ CreateEventActivity.eventModel.getTitle()
						+ "Description: "
						+ CreateEventActivity.eventModel.getDescription()
						+ "Category: "
						+ CreateEventActivity.eventModel.getCategoryId()
						+ "Publish Date: "
						+ CreateEventActivity.eventModel.getPublishDate()
						+ "Start Date: "
						+ CreateEventActivity.eventModel.getStartDate()
						+ "End Date: "
						+ CreateEventActivity.eventModel.getEndDate()
						+ "Start Time: "
						+ CreateEventActivity.eventModel.getStartTime()
						+ "End Time: "
						+ CreateEventActivity.eventModel.getEndTime()
						+ "catId:");

				// The same shared model object is passed on, together with eventcheck.
				CreateEventTask createEventTask = new CreateEventTask(this,
						CreateEventActivity.eventModel, eventcheck);

				createEventTask.execute();
			}

		}

	}

	/**
	 * Runs every check instead of stopping at the first failure, so all missing fields are marked
	 * at once. Messages are joined without separators; for example, a missing title and category
	 * give "PLEASE FILL EVENT TITLEPLEASE ADD CATEGORY". Returns true only when no check appended
	 * text. Publish date, address and district are not checked.
	 */
	private boolean validateInput() {
		String error = "";

		if (titleEditText.getText().toString().isEmpty()) {
			error += "PLEASE FILL EVENT TITLE";
			// A hint is visible only while the field is empty, and the red hint stays after the
			// field is filled.
			titleEditText.setHint("ENTER EVENT TITLE*");
			titleEditText.setHintTextColor(Color.RED);

		}

		if (descriptionEditText.getText().toString().isEmpty()) {
			error += "PLEASE FILL EVENT DESCRIPTION";
			descriptionEditText.setHint("ENTER EVENT DESCRIPTION*");
			descriptionEditText.setHintTextColor(Color.RED);

		}

		// -1 before the categories have loaded
		if (selectCategory.getSelectedItemPosition() <= 0) {

			error += "PLEASE ADD CATEGORY";
			// The spinner is the only field whose marking is undone, turning back to white once a
			// category is chosen.
			selectCategory.setBackgroundColor(Color.RED);

		} else {

			selectCategory.setBackgroundColor(Color.WHITE);
		}

		if (startDateText.getText().toString().isEmpty()) {
			error += "PLEASE ADD EVENT START DATE";
			startDateText.setHint("ENTER EVENT START DATE*");
			startDateText.setHintTextColor(Color.RED);

		}

		if (startTimeText.getText().toString().isEmpty()) {
			error += "PLEASE FILL EVENT START TIME";
			startTimeText.setHint("ENTER EVENT START TIME*");
			startTimeText.setHintTextColor(Color.RED);

		}

		if (endDateText.getText().toString().isEmpty()) {
			error += "PLEASE FILL EVENT END DATE";
			endDateText.setHint("ENTER EVENT END DATE*");
			endDateText.setHintTextColor(Color.RED);

		}

		if (endTimeText.getText().toString().isEmpty()) {
			error += "PLEASE FILL EVENT END TIME";
			endTimeText.setHint("ENTER EVENT END TIME*");
			endTimeText.setHintTextColor(Color.RED);

		}

		// Called even when error is empty, that is, on success as well.
		Utility.showMessage(this, error);

		if (error.isEmpty()) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		Bitmap selectedImage;
		// Results with any other request code, and cancelled picks, leave the buttons and the
		// model unchanged.
		switch (requestCode) {
		case LOGO_PICKER_SELECT:
			if (resultCode == RESULT_OK) {
				try {

					final Uri imageUri = imageReturnedIntent.getData();
					final InputStream imageStream = getContentResolver()
							.openInputStream(imageUri);
					// decodeStream returns null when the data cannot be decoded; the log line
					// below records which case occurred.
					selectedImage = BitmapFactory.decodeStream(imageStream);
					imageStream.close();

					Log.v("logo", selectedImage == null ? "RETURNED NULL"
							: "NOT NULL");

					logoButton.setBackground(new BitmapDrawable(selectedImage));
					// The image is stored on the model as a Base64 string produced by Utility, so
					// it travels as text.
					eventModel
							.setLogo(Utility
									.getBase64StringFromBitmap(selectedImage));

				} catch (IOException e) {
					// On an IOException the model keeps its previous logo.
					e.printStackTrace();
				}
			}
			break;
		case BANNER_PICKER_SELECT:
			if (resultCode == RESULT_OK) {
				try {

					final Uri imageUri = imageReturnedIntent.getData();
					final InputStream imageStream = getContentResolver()
							.openInputStream(imageUri);
					selectedImage = BitmapFactory.decodeStream(imageStream);
					imageStream.close();

					bannerButton.setBackground(new BitmapDrawable(
							selectedImage));

					eventModel
							.setBanner(Utility
									.getBase64StringFromBitmap(selectedImage));

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * The boolean result is also shown as "true" or "false". On success OK returns home and closes
	 * this screen; on failure the dialog only closes, so the filled fields stay and create can be
	 * pressed again.
	 */
	public void createEventDataLoaded(boolean response) {
		Utility.showMessage(this, response + "");

		if (response) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			// Setting Dialog Title
			alertDialog.setTitle("Create Event Status");

			// Setting Dialog Message
			alertDialog.setMessage("Event Created");

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.correct);

			// Setting "OK" Button
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Unlike discard, this intent carries no check extra.
							Intent i = new Intent(CreateEventActivity.this,
									HomeActivity.class);

							startActivity(i);
							CreateEventActivity.this.finish();
							dialog.cancel();

						}

					});

			// Showing Alert Message
			alertDialog.show();

		} else {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			// Setting Dialog Title
			alertDialog.setTitle("Create Event Status");

			// Setting Dialog Message
			alertDialog
					.setMessage("Event cannot be created at the moment.Try again later");

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.cancel);

			// Setting "OK" Button
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.cancel();

						}

					});

			// Showing Alert Message
			alertDialog.show();

		}

	}

	/**
	 * This variant shows the string through Utility and then always shows the success dialog,
	 * whatever the string holds.
	 */
	public void createEventDataLoaded(String string) {
		Utility.showMessage(this, string + "");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle("Create Event Status");

		// Setting Dialog Message
		alertDialog.setMessage("Event Created");

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.correct);

		// Setting "OK" Button
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent i = new Intent(CreateEventActivity.this,
								HomeActivity.class);

						startActivity(i);
						CreateEventActivity.this.finish();
						dialog.cancel();

					}

				});

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Confirmation for the edit path; OK returns to HomeActivity and closes this screen.
	 */
	public void editEventDataLoaded(String string) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle("Event Update Status");

		// Setting Dialog Message
		alertDialog.setMessage("Event Updated");

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.correct);

		// Setting "OK" Button
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(CreateEventActivity.this,
								HomeActivity.class);
						startActivity(i);
						CreateEventActivity.this.finish();
						dialog.cancel();
					}

				});

		// Showing Alert Message
		alertDialog.show();

	}

}
