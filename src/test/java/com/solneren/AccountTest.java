/*
 * Drives the account screens end to end against the test server held by ScreenTest. Each test
 * opens a screen, types, clicks, then checks the screen that opens next, the toast, the stored
 * session and the server's user records. Sign in, sign up, forgotten and changed passwords and
 * sign out each get a success path, and most also get a failure path.
 */
package com.solneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solneren.main.ForgetPassword;
import com.solneren.main.HomeActivity;
import com.solneren.main.SettingsActivity;
import com.solneren.main.SignInActivity;
import com.solneren.main.SignUpActivity;
import com.solneren.utility.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Signing in and up, passwords and signing out. */
public class AccountTest extends ScreenTest {

	/**
	 * A fresh SessionManager on the application context reads the same stored session the
	 * activities write, so checks see their effect.
	 */
	private SessionManager session() {
		return new SessionManager(RuntimeEnvironment.getApplication());
	}

	@Test
	public void signInOpensHomeAndKeepsTheSession() {
		SignInActivity signIn = open(SignInActivity.class);
		type(signIn, R.id.email, "ann@example.com");
		type(signIn, R.id.password, "secret");
		click(signIn, R.id.sign_in);
		next(signIn, HomeActivity.class);
		// The stored KEY_ID must equal the server's id for the user, which is the value
		// SignInActivity passes to createLoginSession.
		assertEquals(ann.id, session().getUserDetails().get(SessionManager.KEY_ID));

		// signed in, the launcher goes straight on
		next(open(SignInActivity.class), HomeActivity.class);
	}

	@Test
	public void wrongPasswordKeepsTheSignInScreen() {
		SignInActivity signIn = open(SignInActivity.class);
		type(signIn, R.id.email, "ann@example.com");
		type(signIn, R.id.password, "wrong");
		click(signIn, R.id.sign_in);
		waitForToast("Wrong Email Or Password");
		// No started activity and no session together show the screen stayed put after the
		// refusal.
		assertNull(shadowOf(signIn).getNextStartedActivity());
		assertFalse(session().isLoggedIn());
	}

	@Test
	public void signUpRegistersAndReturnsToSignIn() {
		SignInActivity signIn = open(SignInActivity.class);
		click(signIn, R.id.sign_up);
		// The Intent fired by sign in is reused to open the sign up screen, as if the user had
		// followed it.
		SignUpActivity signUp = open(SignUpActivity.class, next(signIn, SignUpActivity.class));
		type(signUp, R.id.name, "Bob");
		type(signUp, R.id.email, "bob@example.com");
		type(signUp, R.id.password, "pw");
		type(signUp, R.id.mobile, "555");
		click(signUp, R.id.sign_up);
		waitForToast("Signed Up, Please Sign In");
		assertTrue(signUp.isFinishing());
		assertEquals("555", server.users.get("bob@example.com").mobile);
	}

	@Test
	public void signUpWithATakenEmailIsRefused() {
		SignUpActivity signUp = open(SignUpActivity.class);
		type(signUp, R.id.email, "ann@example.com");
		click(signUp, R.id.sign_up);
		waitForToast("This Email Is Already Registered");
		assertFalse(signUp.isFinishing());
		// The refused sign up must leave the existing account's password as it was.
		assertEquals("secret", ann.pass);
	}

	@Test
	public void forgottenPasswordIsReplaced() {
		SignInActivity signIn = open(SignInActivity.class);
		click(signIn, R.id.forget_password);
		ForgetPassword forget = open(ForgetPassword.class, next(signIn, ForgetPassword.class));
		type(forget, R.id.email, "ann@example.com");
		click(forget, R.id.send);
		waitForToast("A new password has been mailed to you");
		assertNotEquals("secret", ann.pass);
	}

	@Test
	public void changePasswordIsSaved() {
		signIn(ann);
		SettingsActivity settings = open(SettingsActivity.class);
		type(settings, R.id.password, "n3w pass");
		click(settings, R.id.change_password);
		waitForToast("Password changed");
		assertEquals("n3w pass", ann.pass);

		// With the server down, the same button must report the connection failure instead.
		server.stop();
		click(settings, R.id.change_password);
		waitForToast("Cannot Connect To Internet");
	}

	@Test
	public void signOutReturnsToSignIn() {
		signIn(ann);
		SettingsActivity settings = open(SettingsActivity.class);
		click(settings, R.id.sign_out);
		next(settings, SignInActivity.class);
		assertFalse(session().isLoggedIn());
		// After sign out, opening the launcher must start nothing, since there is no session to
		// skip ahead with.
		assertNull(shadowOf(open(SignInActivity.class)).getNextStartedActivity());
	}
}
