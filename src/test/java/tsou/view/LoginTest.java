/*
 * Drives the login screen LoadOrRegister against AppServer's records in three ways: reached from
 * the home menu while logged out, started directly with bad and good input, and skipped by menu
 * items when already logged in. Each submission fills the name and password fields and clicks a
 * button. It then waits until the screen either finishes or shows a toast. The tests then check
 * AppShareData.userId and the user label and logo that StaticConstant points at on the home
 * screen.
 */
package tsou.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.IOException;
import java.net.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;

public class LoginTest extends HomeTestBase {

	/**
	 * The screen finishing counts as success in these tests, and a toast counts as refusal in
	 * assertRefused; waitFor fails the test if neither comes.
	 */
	static LoadOrRegister submit(Intent i, String name, String pwd, int button) throws Exception {
		LoadOrRegister l = Robolectric.buildActivity(LoadOrRegister.class, i).setup().get();
		((EditText) l.findViewById(R.id.name)).setText(name);
		((EditText) l.findViewById(R.id.password)).setText(pwd);
		// The last toast is cleared so one left by an earlier submit can't end the wait at once.
		ShadowToast.reset();
		l.findViewById(button).performClick();
		waitFor(() -> l.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return l;
	}

	/**
	 * A refusal must show a toast, keep the screen open and leave the user id empty, as it was
	 * before.
	 */
	static void assertRefused(LoadOrRegister l) {
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(l.isFinishing());
		assertEquals("", AppShareData.userId);
	}

	@Test
	public void loggedOutItemsLogInAndCarryOn() throws Exception {
		MainHomeActivity a = startHome();
		// Each row holds the menu item, the task the login screen must be started with, and the
		// screen expected after login, or null for the avatar, which only logs in.
		Object[][] cases = {{R.id.personal, LoadOrRegister.TASK_SPECIAL_PERSONAL, PersonalCenterActivity.class},
				{R.id.collect, LoadOrRegister.TASK_COLLECT, MainCollectionActivity.class}, {R.id.img_user_logo, LoadOrRegister.TASK_HOME, null}};
		for (Object[] c : cases) {
			AppShareData.userId = "";
			a.findViewById(R.id.btn_menu_open).performClick();
			assertTrue(a.findViewById((Integer) c[0]).performClick());
			// The item must use a for-result start, so the home gets the login screen's result.
			assertNotNull(shadowOf(a).getNextStartedActivityForResult());
			Intent i = shadowOf(a).getNextStartedActivity(); // the same start, in the list of all starts
			assertEquals(LoadOrRegister.class.getName(), i.getComponent().getClassName());
			assertEquals(c[1], i.getIntExtra("Extra", -1));
			// The logo is cleared so the check below shows that a successful login sets a new
			// picture.
			StaticConstant.currentImageLogo.setImageDrawable(null);
			// The test expects the user zhang with password 123456 in stubs/data.json to have id
			// 1.
			LoadOrRegister l = submit(i, "zhang", "123456", R.id.login);
			assertTrue(l.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
			assertEquals("1", AppShareData.userId);
			assertEquals("zhang", StaticConstant.currentUser.getText().toString());
			assertNotNull(StaticConstant.currentImageLogo.getDrawable());
			Intent next = shadowOf(l).getNextStartedActivity();
			// Class names are compared, so a row with null expects that nothing further was
			// started.
			assertEquals(c[2] == null ? null : ((Class<?>) c[2]).getName(), next == null ? null : next.getComponent().getClassName());
		}
	}

	@Test
	public void badInputIsRefused() throws Exception {
		startHome();
		// The screen is started directly, with the task the avatar uses.
		Intent i = new Intent().putExtra("Extra", LoadOrRegister.TASK_HOME);
		// An empty name, an empty password, a wrong password and registering a taken name must all
		// be refused.
		assertRefused(submit(i, "", "123456", R.id.login));
		assertRefused(submit(i, "zhang", "", R.id.login));
		assertRefused(submit(i, "zhang", "wrong", R.id.login));
		assertRefused(submit(i, "zhang", "pw", R.id.register));
		LoadOrRegister l = submit(i, "li", "pw", R.id.register);
		assertTrue(l.isFinishing());
		assertFalse(AppShareData.userId.isEmpty());
		// The server gives a new user 1000 plus its record count as id, so it can't equal zhang's
		// 1.
		assertNotEquals("1", AppShareData.userId);
		assertEquals("li", StaticConstant.currentUser.getText().toString());
	}

	@Test
	public void loggedInItemsOpenTheirScreens() throws Exception {
		MainHomeActivity a = startHome();
		// The user is logged in without the login screen, so every item below must open its own
		// screen directly.
		AppShareData.userId = "1";
		// The avatar's fetch is to run off the main thread: the proxy lookup shows the thread that connects.
		ProxySelector jvm = ProxySelector.getDefault();
		List<Thread> fetchers = new CopyOnWriteArrayList<Thread>();
		// The replacement only records the thread for avatar requests and otherwise defers to the
		// JVM's selector, so requests still go through the local proxy.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (uri.getPath().endsWith("User_Logo")) fetchers.add(Thread.currentThread());
				return jvm.select(uri);
			}
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				jvm.connectFailed(uri, address, e);
			}
		});
		Object[][] cases = {{R.id.img_user_logo, PersonalCenterActivity.class}, {R.id.personal, PersonalCenterActivity.class},
				{R.id.collect, MainCollectionActivity.class}};
		for (Object[] c : cases) {
			a.findViewById(R.id.btn_menu_open).performClick();
			assertTrue(a.findViewById((Integer) c[0]).performClick());
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
			// Only the avatar passes a title, the my_material string; the other items leave
			// ExtraTitle out.
			assertEquals(c[0].equals(R.id.img_user_logo) ? a.getString(R.string.my_material) : null, i.getStringExtra("ExtraTitle"));
			// Each click must start exactly one screen.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
		try {
			// Three avatar requests are expected over the three rounds, and none may come from the
			// test thread, which is the one running the main looper.
			waitFor(() -> fetchers.size() == 3);
			assertFalse(fetchers.contains(Thread.currentThread()));
		} finally {
			// The selector is restored in finally so a failed check can't leave the recording
			// selector for later tests.
			ProxySelector.setDefault(jvm);
		}
	}
}
