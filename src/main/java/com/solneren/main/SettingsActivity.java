/*
 * Routes three buttons through one onClick. Change password hands the typed text to NewPassword,
 * and settingsDataLoaded shows the reply. Categories swaps this screen for the category choice.
 * Sign out ends the session and restarts at sign in.
 */
package com.solneren.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solneren.R;
import com.solneren.server.NewPassword;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

/**
 * Changes the password, leads to the category choice and signs the user out.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	private EditText passwordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		passwordEditText = (EditText) findViewById(R.id.password);
		findViewById(R.id.change_password).setOnClickListener(this);
		findViewById(R.id.categories).setOnClickListener(this);
		findViewById(R.id.sign_out).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_password:
			new NewPassword(this, passwordEditText.getText().toString()).execute();
			break;
		case R.id.categories:
			// CategorySelectonActivity opens a new settings screen once it has saved
			startActivity(new Intent(this, CategorySelectonActivity.class));
			// Finishing here keeps a single settings screen on the stack once the category screen
			// opens its own.
			finish();
			break;
		case R.id.sign_out:
			// The session must end before SignInActivity starts, because its onCreate skips
			// straight to Home while isLoggedIn is true.
			new SessionManager(this).logoutUser();
			Intent i = new Intent(this, SignInActivity.class);
			// Clearing the task leaves sign in as the only screen, so Back cannot reach Home or
			// settings again.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			break;
		}
	}

	public void settingsDataLoaded(String response) {
		Utility.showMessage(this, response);
	}
}
