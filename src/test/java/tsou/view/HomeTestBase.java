/*
 * Base for the Robolectric home-screen tests: each test starts logged out against a new AppServer,
 * which AppServer.start makes the JVM's HTTP proxy, and stops that server afterwards. Subclasses
 * build MainHomeActivity with startHome, then call waitFor or settle to run the main looper while
 * background loads reach the server.
 */
package tsou.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.activity.MainHomeActivity;
import tsou.lib.base.AppShareData;
import tsou.stub.AppServer;

/** Starts the server's stand-in for each test; the home screen runs against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

	protected AppServer stub;

	@Before
	public void startStub() throws Exception {
		// userId is a static field, so it is cleared here to keep one test's login from carrying
		// into the next.
		AppShareData.userId = "";
		stub = AppServer.start();
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	protected MainHomeActivity startHome() {
		return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
	}

	/** Runs the main looper, while the background loads go on, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The loop runs at most 200 rounds of 50 ms, about ten seconds, before the assertion below
		// fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Lets every load finish, for the cases where nothing is to show up. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
