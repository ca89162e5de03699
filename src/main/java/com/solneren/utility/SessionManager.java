package com.solneren.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Shared preferences file name
	private static final String PREF_NAME = "AndroidHivePref";

	// All Shared Preferences Keys
	private static final String IS_LOGIN = "IsLoggedIn";
	// User id (make variable public to access from outside)
	public static final String KEY_ID = "id";

	// Constructor
	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	// Create login session
	public void createLoginSession(String id) {
		// Storing login value as TRUE
		editor.putBoolean(IS_LOGIN, true);

		// Storing id in pref
		editor.putString(KEY_ID, id);

		// commit changes
		editor.commit();
	}

	// Get login state
	public boolean checkLogin() {
		return isLoggedIn();

	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		// user id
		user.put(KEY_ID, pref.getString(KEY_ID, null));

		// return user
		return user;
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser() {
		// Clearing all data from Shared Preferences
		editor.clear();
		editor.commit();

	}

	// Check for login
	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}
}
