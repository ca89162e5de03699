/*
 * Either skips to HomeActivity for a stored session or waits for one of three buttons. Sign in
 * packs email and password into a SignInModel for SignInTask. signInDataLoaded then turns the
 * reply into a stored session plus Home, or into a toast. The other two buttons open
 * SignUpActivity and ForgetPassword.
 */
package com.solneren.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solneren.R;
import com.solneren.model.SignInModel;
import com.solneren.server.SignInTask;
import com.solneren.utility.SessionManager;
import com.solneren.utility.Utility;

/**
 * The launcher. A signed in user goes straight on to HomeActivity; others sign in with
 * SignInTask, or go on to sign up or to a forgotten password.
 */
public class SignInActivity extends Activity implements View.OnClickListener {
	private EditText emailEditText;
	private EditText passwordEditText;
	private Button signInButton;
	private Button signUpButton;
	private Button forgetPasswordButton;
	/**
	 * onCreate checks this session, and signInDataLoaded writes the user id into it.
	 */
	SessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = new SessionManager(this);
		if (session.isLoggedIn()) {
			openHome();
			// Returning before setContentView means the layout is never set, so the buttons and
			// their listeners never exist.
			return;
		}
		setContentView(R.layout.sign_in);

		emailEditText = (EditText) findViewById(R.id.email);
		passwordEditText = (EditText) findViewById(R.id.password);

		signInButton = (Button) findViewById(R.id.sign_in);
		signInButton.setOnClickListener(this);

		signUpButton = (Button) findViewById(R.id.sign_up);
		signUpButton.setOnClickListener(this);

		forgetPasswordButton = (Button) findViewById(R.id.forget_password);
		forgetPasswordButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Buttons are told apart by identity against the stored fields, so those fields must hold
		// the very views the listener was set on.
		if (v == signInButton) {
			SignInModel signInModel = new SignInModel();
			signInModel.setEmail(emailEditText.getText().toString());
			signInModel.setPassword(passwordEditText.getText().toString());
			new SignInTask(this, signInModel).execute();
		} else if (v == signUpButton) {
			startActivity(new Intent(this, SignUpActivity.class));
		} else if (v == forgetPasswordButton) {
			startActivity(new Intent(this, ForgetPassword.class));
		}
	}

	/**
	 * Called by SignInTask; response is null when the server could not be reached.
	 */
	public void signInDataLoaded(SignInModel signInModel, String response) {
		// The null response is checked first, so the model's status is never read when nothing
		// came back.
		if (response == null) {
			Utility.showMessage(this, "Cannot Connect To Internet");
		} else if (signInModel.isStatus()) {
			session.createLoginSession(signInModel.getUserId());
			openHome();
		} else {
			Utility.showMessage(this, "Wrong Email Or Password");
		}
	}

	private void openHome() {
		startActivity(new Intent(this, HomeActivity.class));
		// Finishing drops sign in from the stack, so Back from Home does not return here.
		finish();
	}
}
