/*
 * Collects name, email, password and mobile into a SignUpModel when the button is pressed, then
 * starts SignUpTask with it. signUpDataLoaded either finishes back to the screen below or keeps
 * the form open with a refusal toast.
 */
package com.solneren.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solneren.R;
import com.solneren.model.SignUpModel;
import com.solneren.server.SignUpTask;
import com.solneren.utility.Utility;

/**
 * Registers a new user with SignUpTask and, once the server takes it, returns to sign in.
 */
public class SignUpActivity extends Activity {
	private EditText nameEditText;
	private EditText emailEditText;
	private EditText passwordEditText;
	private EditText mobileEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_up);

		nameEditText = (EditText) findViewById(R.id.name);
		emailEditText = (EditText) findViewById(R.id.email);
		passwordEditText = (EditText) findViewById(R.id.password);
		mobileEditText = (EditText) findViewById(R.id.mobile);

		Button signUpButton = (Button) findViewById(R.id.sign_up);
		signUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read at click time, so each press carries what is typed then,
				// empty fields included.
				SignUpModel signUpModel = new SignUpModel();
				signUpModel.setName(nameEditText.getText().toString());
				signUpModel.setEmail(emailEditText.getText().toString());
				signUpModel.setPassword(passwordEditText.getText().toString());
				signUpModel.setMobile(mobileEditText.getText().toString());
				new SignUpTask(SignUpActivity.this, signUpModel).execute();
			}
		});
	}

	public void signUpDataLoaded(SignUpModel signUpModel) {
		if (signUpModel.isStatus()) {
			Utility.showMessage(this, "Signed Up, Please Sign In");
			// Finishing returns to whatever started this screen, which is SignInActivity in the
			// usual flow.
			finish();
		} else {
			// Any false status is reported as a taken email; no other refusal reason is told
			// apart.
			Utility.showMessage(this, "This Email Is Already Registered");
		}
	}
}
