/*
 * Passes the typed email to a NewPassword task when Send is pressed and shows the returned string
 * as a toast. The same task class is given a new password instead on the settings screen.
 */
package com.solneren.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solneren.R;
import com.solneren.server.NewPassword;
import com.solneren.utility.Utility;

/**
 * Asks the server to mail a new password to the given email.
 */
public class ForgetPassword extends Activity {
	private EditText emailEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);

		emailEditText = (EditText) findViewById(R.id.email);
		Button sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at click time, so an empty field is passed on as an empty
				// string.
				new NewPassword(ForgetPassword.this, emailEditText.getText().toString()).execute();
			}
		});
	}

	public void forgetPassDataLoaded(String response) {
		Utility.showMessage(this, response);
	}
}
