/*
 * Checks the home screen's sliding menu. The menu button and the cover open and close
 * LeftSliderLayout. Opening it shifts the content by the menu bar's width, shows the cover and
 * gives the items click listeners. Each item must start its screen with the expected extras. The
 * last test builds a search screen and a web screen directly and checks their title, up arrow and
 * loaded page.
 */
package tsou.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.activity.Nearby;
import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.activity.*;
import tsou.zxing.MipcaActivityCapture;

public class SideMenuTest extends HomeTestBase {

	/**
	 * These are the items whose click listeners assertMenu expects to exist only while the menu is
	 * open.
	 */
	static final int[] ITEMS = {R.id.home, R.id.search, R.id.personal, R.id.map, R.id.more, R.id.collect, R.id.nearby, R.id.img_user_logo};

	static void assertMenu(Activity a, boolean open) {
		LeftSliderLayout slider = a.findViewById(R.id.main_slider_layout);
		// A second of main-looper time is run so that work the slide posts has finished before the
		// state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(open, slider.isOpen());
		// Open means shifted by exactly the menu bar's width and closed means 0, with no
		// tolerance.
		assertEquals(open ? a.findViewById(R.id.main_menu_bar).getWidth() : 0f, slider.getTranslationX(), 0f);
		assertEquals(open ? View.VISIBLE : View.GONE, a.findViewById(R.id.home_cover).getVisibility());
		for (int id : ITEMS)
			assertEquals(open, a.findViewById(id).hasOnClickListeners());
	}

	@Test
	public void menuButtonAndCoverToggleTheMenu() {
		MainHomeActivity a = startHome();
		TextView name = a.findViewById(R.id.text_username);
		ImageView logo = a.findViewById(R.id.img_user_logo);
		// Stale values are set so that opening the menu while logged out must reset them to the
		// login prompt and the default icon.
		name.setText("zhang");
		logo.setImageDrawable(null);
		assertTrue(a.findViewById(R.id.btn_menu_open).performClick());
		// A zero width would make the open check below expect the same 0 as a closed slider.
		assertTrue(a.findViewById(R.id.main_menu_bar).getWidth() > 0);
		assertMenu(a, true);
		assertEquals("登录/注册", name.getText().toString());
		assertEquals(R.drawable.default_icon2, shadowOf(logo.getDrawable()).getCreatedFromResId());
		a.findViewById(R.id.btn_menu_open).performClick();
		assertMenu(a, false);
		// The menu is reopened so that the cover click, not the button, is what closes it.
		a.findViewById(R.id.btn_menu_open).performClick();
		a.findViewById(R.id.home_cover).performClick();
		assertMenu(a, false);
	}

	@Test
	public void menuItemsStartTheirScreens() {
		MainHomeActivity a = startHome();
		Object[][] cases = {{R.id.search, MainSearchActivity.class}, {R.id.more, MainSettingActivity.class},
				{R.id.nearby, Nearby.class}, {R.id.map, MainHomeActivity.class}, {R.id.btn_sao, MipcaActivityCapture.class}};
		for (Object[] c : cases) {
			a.findViewById(R.id.btn_menu_open).performClick();
			assertTrue(a.findViewById((Integer) c[0]).performClick());
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
			// Only search, map and the scan button ask for a back arrow.
			boolean back = c[0].equals(R.id.search) || c[0].equals(R.id.map) || c[0].equals(R.id.btn_sao);
			assertEquals(back, i.getBooleanExtra("ExtraHasBack", false));
			if (c[0].equals(R.id.map)) assertEquals("map", i.getStringExtra("Extra"));
			// The scan button is not checked to close the menu; every other item must close it.
			if (!c[0].equals(R.id.btn_sao)) assertFalse(((LeftSliderLayout) a.findViewById(R.id.main_slider_layout)).isOpen());
		}
		// Home closes the menu without starting anything.
		a.findViewById(R.id.home).performClick();
		assertFalse(((LeftSliderLayout) a.findViewById(R.id.main_slider_layout)).isOpen());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void screensShowTitleAndBackArrow() {
		// One intent carries the title and back flag to both screens; the web screen's intent also
		// gets the URL.
		Intent i = new Intent().putExtra("ExtraTitle", "T").putExtra("ExtraHasBack", true);
		Activity s = Robolectric.buildActivity(MainSearchActivity.class, i).setup().get();
		assertEquals("T", s.getTitle().toString());
		assertNotEquals(0, s.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// Choosing the up item, android.R.id.home, must finish the screen.
		shadowOf(s).clickMenuItem(android.R.id.home);
		assertTrue(s.isFinishing());
		Activity w = Robolectric.buildActivity(WebViewShow.class, i.putExtra("ExtraWebUrl", "http://x.example/p")).setup().get();
		assertEquals("T", w.getTitle().toString());
		// The WebView is expected to be the first child of the content root.
		WebView web = (WebView) ((android.view.ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://x.example/p", shadowOf(web).getLastLoadedUrl());
	}
}
