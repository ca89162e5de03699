/*
 * Drives the event screens against the test server. Helpers seed events straight into the server's
 * map, wait for lists and images filled in the background, tap rows through their adapters and
 * fill the create form's pickers and dialogs. Tests follow each flow from Home: the event list and
 * details, create and edit, the user's own events with their menu actions, and the category
 * choice. They check the screens that open, what the server ends up holding, and the toasts shown
 * once the server is stopped.
 */
package com.solneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solneren.backup_old.MyEventDescription;
import com.solneren.backup_old.MyEventList;
import com.solneren.main.CategorySelectonActivity;
import com.solneren.main.CreateEventActivity;
import com.solneren.main.EventDescriptionActivity;
import com.solneren.main.EventListActivity;
import com.solneren.main.HomeActivity;
import com.solneren.main.SettingsActivity;
import com.solneren.model.EventModel;
import com.solneren.stubs.EventsServer;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The event screens, from Home. */
public class EventsTest extends ScreenTest {
	/**
	 * Used as both logo and banner of seeded events, so list and detail images have a URL to load.
	 */
	private static final String ICON = "http://eventsapp.example/mobileappand/images/cat1.png";

	/**
	 * Puts an event straight into the server's map under the given id, owned by the given user,
	 * with a fixed start date and the given category id. It returns the event so callers can add
	 * more server fields.
	 */
	private EventsServer.Event addEvent(String id, EventsServer.User owner, String title, String category) {
		EventsServer.Event event = new EventsServer.Event();
		event.owner = owner.id;
		event.fields.put("event_info_title", title);
		event.fields.put("event_info_start_date", "1/1/2030");
		event.fields.put("event_cat_id", category);
		event.fields.put("image_logo", ICON);
		event.fields.put("image_banner", ICON);
		server.events.put(id, event);
		return event;
	}

	/**
	 * Waits for the adapter because the screens set it only when their background load finishes;
	 * counting earlier would see an empty list.
	 */
	private static ListView list(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Reads the adapter's items back as EventModels, in the order the list shows them.
	 */
	private static List<EventModel> rows(Activity screen) {
		ListView list = list(screen, R.id.myEventListView);
		List<EventModel> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((EventModel) list.getItemAtPosition(i));
		}
		return rows;
	}

	private static List<String> titles(Activity screen) {
		List<String> titles = new ArrayList<>();
		for (EventModel row : rows(screen)) {
			titles.add(row.getTitle());
		}
		return titles;
	}

	/**
	 * Builds the row through the adapter rather than the ListView's children, then clicks it using
	 * the position as the id too. The view is returned so checkbox and icon state can be
	 * inspected.
	 */
	private static View tapRow(Activity screen, int id, int position) {
		ListView list = list(screen, id);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return row;
	}

	/**
	 * Polls until the latest alert dialog carries the given message, since result dialogs appear
	 * only after a server round trip.
	 */
	private static AlertDialog waitForDialog(String message) {
		waitFor(() -> message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void waitForImage(Activity screen, int id) {
		waitFor(() -> ((ImageView) screen.findViewById(id)).getDrawable() != null);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Signs in, seeds event 7 owned by that user with a mobile number, and opens its details from
	 * the user's own list.
	 */
	private MyEventDescription openMyEvent() {
		signIn(ann);
		addEvent("7", ann, "Old title", "1").fields.put("event_info_mobile", "777");
		MyEventList mine = open(MyEventList.class);
		tapRow(mine, R.id.myEventListView, 0);
		return open(MyEventDescription.class, next(mine, MyEventDescription.class));
	}

	// Category, contact, logo and banner: what create and edit both ask for
	private void completeForm(CreateEventActivity form) {
		Spinner category = (Spinner) form.findViewById(R.id.cat);
		waitFor(() -> category.getAdapter() != null);
		// Position 2 is what the create test expects to arrive on the server as category id "2".
		category.setSelection(2);
		click(form, R.id.contact);
		AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) contact.findViewById(R.id.phone)).setText("555-1");
		((TextView) contact.findViewById(R.id.email)).setText("picnic@example.com");
		((TextView) contact.findViewById(R.id.weblink)).setText("picnic.example");
		// The contact values count only once OK is pressed; the create test then finds the typed
		// phone on the server.
		press(contact.getButton(DialogInterface.BUTTON_POSITIVE));
		for (int picker : new int[] { R.id.logo, R.id.banner }) {
			click(form, picker);
			// Each picker must fire ACTION_PICK, which the test answers as a gallery would, with a
			// local file URI.
			Intent gallery = shadowOf(form).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, gallery.getAction());
			shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File("stubs/icons/cat2.png"))));
		}
	}

	// The text fields that validation asks for
	private static void typeForm(CreateEventActivity form) {
		type(form, R.id.title, "Picnic");
		type(form, R.id.description, "In the park");
		// Dates and times go straight into the text fields, bypassing the picker dialogs.
		type(form, R.id.start_date_text, "1/1/2030");
		type(form, R.id.start_time_text, "9:0");
		type(form, R.id.end_date_text, "2/1/2030");
		type(form, R.id.end_time_text, "10:0");
	}

	private static void pickDate(CreateEventActivity form, int button, LocalDate date) {
		click(form, button);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0 and LocalDate months from 1, so month 3 is passed as 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	private static void pickTime(CreateEventActivity form, int button, int hour) {
		click(form, button);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// it opens at the time now
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), shadowOf(picker).getHourOfDay());
		// Minutes are fixed at 30; only the hour varies between calls.
		picker.updateTime(hour, 30);
		press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void homeOpensEachScreen() {
		HomeActivity home = open(HomeActivity.class);
		click(home, R.id.events);
		next(home, EventListActivity.class);
		click(home, R.id.my_events);
		next(home, MyEventList.class);
		click(home, R.id.create_event);
		// The default of 1 makes this check fail if Home leaves the extra out.
		assertEquals(0, next(home, CreateEventActivity.class).getIntExtra("eventCheck", 1));
		click(home, R.id.settings);
		next(home, SettingsActivity.class);
	}

	@Test
	public void eventListShowsARowForEachEvent() {
		signIn(ann);
		addEvent("1", ann, "Concert", "1");
		addEvent("2", server.addUser("Bob", "bob@example.com", "pw", ""), "Match", "2");
		EventListActivity events = open(EventListActivity.class);
		// Events of both owners and both categories appear, since no categories were chosen.
		assertEquals(List.of("Concert", "Match"), titles(events));
		ListView list = list(events, R.id.myEventListView);
		ImageView logo = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.logo);
		// Waits on the second row's logo, so rows past the first must get their image too.
		waitFor(() -> logo.getDrawable() != null);
	}

	@Test
	public void eventListWithoutTheServerSaysSo() {
		signIn(ann);
		server.stop();
		open(EventListActivity.class);
		waitForToast("Cannot Connect To Internet");
	}

	@Test
	public void eventDetailsShowTheEventAndTakeGoing() {
		signIn(ann);
		addEvent("1", ann, "Concert", "1").fields.put("event_info_email", "band@example.com");
		EventListActivity events = open(EventListActivity.class);
		tapRow(events, R.id.myEventListView, 0);
		EventDescriptionActivity details = open(EventDescriptionActivity.class,
				next(events, EventDescriptionActivity.class));
		assertEquals("Concert", text(details, R.id.title));
		assertEquals("band@example.com", text(details, R.id.email));
		waitForImage(details, R.id.cover_photo);
		click(details, R.id.preference);
		waitForToast("You are Going To The Event");
		// The server records going as the user's id in the event's going set.
		assertEquals(Set.of(ann.id), server.events.get("1").going);

		// a new process has no event set: back to the list
		EventDescriptionActivity.eventInfo = null;
		assertTrue(open(EventDescriptionActivity.class).isFinishing());
	}

	@Test
	public void createEventSendsTheFormAndReturnsHome() {
		signIn(ann);
		HomeActivity home = open(HomeActivity.class);
		click(home, R.id.create_event);
		CreateEventActivity form = open(CreateEventActivity.class, next(home, CreateEventActivity.class));
		type(form, R.id.title, "Picnic");
		type(form, R.id.description, "In the park");
		type(form, R.id.addressEditText, "Park Road");
		LocalDate start = LocalDate.now().plusDays(10);
		pickDate(form, R.id.start_date, start);
		// The picked date shows unpadded as day/month/year in the start field.
		assertEquals(start.getDayOfMonth() + "/" + start.getMonthValue() + "/" + start.getYear(),
				text(form, R.id.start_date_text));
		pickDate(form, R.id.end_date, start.plusDays(1));
		pickDate(form, R.id.publish_date, LocalDate.now());
		pickTime(form, R.id.start_time, 9);
		pickTime(form, R.id.end_time, 17);
		completeForm(form);
		click(form, R.id.done);

		// The success dialog must be confirmed before the form moves on to Home.
		press(waitForDialog("Event Created").getButton(DialogInterface.BUTTON_POSITIVE));
		next(form, HomeActivity.class);
		// Only one event exists, so the map's first value is the one just created.
		EventsServer.Event event = server.events.values().iterator().next();
		assertEquals("2", event.fields.get("event_cat_id"));
		assertEquals("555-1", event.fields.get("event_info_mobile"));
		assertEquals("Park Road", event.fields.get("event_info_start_loc"));
		EventModel row = rows(open(EventListActivity.class)).get(0);
		assertEquals("Picnic", row.getTitle());
		// The start date is ten days ahead, so the list must report 10 days left.
		assertEquals(10, row.getDayLeft());
		assertEquals(List.of("Picnic"), titles(open(MyEventList.class)));
	}

	@Test
	public void createEventWithEmptyFieldsSendsNothing() {
		signIn(ann);
		CreateEventActivity form = open(CreateEventActivity.class, new Intent().putExtra("eventCheck", 0));
		Spinner category = (Spinner) form.findViewById(R.id.cat);
		waitFor(() -> category.getAdapter() != null);
		type(form, R.id.title, "Picnic");
		click(form, R.id.done);
		// Each missing field adds its own message, joined with no separator in a fixed order;
		// title has none because it was typed.
		assertEquals("PLEASE FILL EVENT DESCRIPTIONPLEASE ADD CATEGORYPLEASE ADD EVENT START DATE"
				+ "PLEASE FILL EVENT START TIMEPLEASE FILL EVENT END DATEPLEASE FILL EVENT END TIME",
				ShadowToast.getTextOfLatestToast());
		// The latest alert dialog is still the category loading one, so no created-event dialog
		// appeared.
		assertEquals("Loading Categories...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(server.events.isEmpty());
	}

	@Test
	public void createEventBeforeTheCategoriesLoadAsksForOne() {
		signIn(ann);
		server.stop();
		CreateEventActivity form = open(CreateEventActivity.class, new Intent().putExtra("eventCheck", 0));
		// With the server down the categories never load, so the spinner stays empty.
		waitForToast("Cannot Connect To Internet");
		typeForm(form);
		click(form, R.id.done);
		// Every text field was typed, so the missing category is the only message left.
		assertEquals("PLEASE ADD CATEGORY", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createEventWithoutTheServerSaysSo() {
		signIn(ann);
		CreateEventActivity form = open(CreateEventActivity.class, new Intent().putExtra("eventCheck", 0));
		typeForm(form);
		completeForm(form);
		// The server stops only after the form is complete, so the failure comes from sending the
		// event.
		server.stop();
		click(form, R.id.done);
		waitForToast("Cannot Connect To Internet");
	}

	@Test
	public void myEventsListsTheUsersOwnEvents() {
		signIn(ann);
		addEvent("1", ann, "Mine", "1");
		addEvent("2", server.addUser("Bob", "bob@example.com", "pw", ""), "Bob's", "1");
		MyEventList mine = open(MyEventList.class);
		// Only the signed-in user's events appear; the other user's event is left out.
		assertEquals(List.of("Mine"), titles(mine));
		shadowOf(mine).clickMenuItem(R.id.search);
		waitForToast("You clicked on the Application icon");
		shadowOf(mine).clickMenuItem(R.id.tohome);
		next(mine, HomeActivity.class);
		// Going home from this menu also finishes the list.
		assertTrue(mine.isFinishing());
	}

	@Test
	public void myEventDetailsShowTheEventAndShareIsOff() {
		MyEventDescription details = openMyEvent();
		assertEquals("Old title", text(details, R.id.title));
		assertEquals("777", text(details, R.id.phoneNo));
		waitForImage(details, R.id.cover_photo);
		shadowOf(details).clickMenuItem(R.id.share);
		waitForToast("Sharing is currently off");
	}

	@Test
	public void editEventUpdatesTheServer() {
		MyEventDescription details = openMyEvent();
		shadowOf(details).clickMenuItem(R.id.edit);
		CreateEventActivity form = open(CreateEventActivity.class, next(details, CreateEventActivity.class));
		// The edit form opens with the chosen event's start date already filled in.
		assertEquals("1/1/2030", text(form, R.id.start_date_text));
		typeForm(form);
		type(form, R.id.title, "New title");
		completeForm(form);
		click(form, R.id.done);
		press(waitForDialog("Event Updated").getButton(DialogInterface.BUTTON_POSITIVE));
		next(form, HomeActivity.class);
		// The update lands on event 7, the event that was opened.
		assertEquals("New title", server.events.get("7").fields.get("event_info_title"));
		assertEquals(List.of("New title"), titles(open(MyEventList.class)));
	}

	@Test
	public void featureEventRecordsTheRequest() {
		MyEventDescription details = openMyEvent();
		shadowOf(details).clickMenuItem(R.id.featureThis);
		waitForToast("You request For Feature");
		assertTrue(server.events.get("7").featureRequested);

		// With the server stopped, delete must report the connection failure.
		server.stop();
		shadowOf(details).clickMenuItem(R.id.delete);
		waitForToast("Cannot Connect To Internet");
	}

	@Test
	public void deleteEventRemovesItAndGoesHome() {
		MyEventDescription details = openMyEvent();
		shadowOf(details).clickMenuItem(R.id.delete);
		waitForToast("Deleted");
		next(details, HomeActivity.class);
		assertTrue(server.events.isEmpty());
		// The deleted event must also be gone from the general list.
		assertTrue(titles(open(EventListActivity.class)).isEmpty());
	}

	@Test
	public void chosenCategoriesFilterTheEventList() {
		signIn(ann);
		addEvent("1", ann, "Concert", "1");
		addEvent("2", ann, "Match", "2");
		SettingsActivity settings = open(SettingsActivity.class);
		click(settings, R.id.categories);
		CategorySelectonActivity categories = open(CategorySelectonActivity.class,
				next(settings, CategorySelectonActivity.class));
		ListView list = list(categories, R.id.listView1);
		// The server offers three categories, and row 1 holds id "2", as the saved set shows.
		assertEquals(3, list.getCount());
		View sports = tapRow(categories, R.id.listView1, 1);
		waitFor(() -> ((ImageView) sports.findViewById(R.id.category_icon)).getDrawable() != null);
		// Tapping a row ticks its checkbox, and this screen's row icons load as well.
		assertTrue(((CheckBox) sports.findViewById(R.id.select_checkbox)).isChecked());
		click(categories, R.id.save);
		waitForToast("Categories saved");
		// Saving returns to a new settings screen, the one SettingsActivity finished itself to
		// make room for.
		next(categories, SettingsActivity.class);
		assertEquals(Set.of("2"), ann.categories);
		// With only category 2 chosen, the event list drops the category 1 event.
		assertEquals(List.of("Match"), titles(open(EventListActivity.class)));
	}

	@Test
	public void savingAgainSendsOnlyTheRowsTickedNow() {
		signIn(ann);
		CategorySelectonActivity categories = open(CategorySelectonActivity.class);
		View sports = tapRow(categories, R.id.listView1, 1);
		click(categories, R.id.save);
		// Clicking the same row view again unticks category 2 before category 1 is ticked.
		list(categories, R.id.listView1).performItemClick(sports, 1, 1);
		tapRow(categories, R.id.listView1, 0);
		click(categories, R.id.save);
		// Two toasts mean both saves came back; the second must replace the first set, not add to
		// it.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(Set.of("1"), ann.categories);
	}

	@Test
	public void aCategoryIconThatFailsShowsNoOtherIcon() {
		signIn(ann);
		// With cat2.png gone, the second row's icon download fails.
		server.images.remove("cat2.png");
		ListView list = list(open(CategorySelectonActivity.class), R.id.listView1);
		List<ImageView> icons = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			icons.add((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.category_icon));
		}
		// the icons load one after another
		waitFor(() -> icons.get(2).getDrawable() != null);
		// The failed row must stay empty rather than show another row's icon.
		assertNull(icons.get(1).getDrawable());
	}
}
