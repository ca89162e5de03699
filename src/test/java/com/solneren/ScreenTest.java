package com.solneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solneren.stubs.EventsServer;
import com.solneren.utility.SessionManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a user does, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected EventsServer server;
	protected EventsServer.User ann;

	@Before
	public void startServer() throws Exception {
		server = EventsServer.start(80);
		ann = server.addUser("Ann", "ann@example.com", "secret", "0123");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected void signIn(EventsServer.User user) {
		new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(user.id);
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	// Lets the background tasks run and their results reach the screen
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	// The screen that activity started next, checked to be the given one
	protected static Intent next(Activity activity, Class<?> screen) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		press(activity.findViewById(id));
	}

	// Dialog buttons hand their clicks on through the main looper
	protected static void press(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
