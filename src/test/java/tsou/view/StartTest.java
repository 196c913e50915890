/*
 * Smoke test that the launcher activity builds with an OtherView as its content root and with the
 * ad layout, menu button and slider. It also checks that setup records the screen width and the
 * current-user label in StaticConstant.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.config.StaticConstant;

public class StartTest extends HomeTestBase {

	@Test
	public void launcherShowsTheHomeScreen() {
		MainHomeActivity activity = startHome();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof OtherView);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		assertNotNull(activity.findViewById(R.id.adlayout));
		assertNotNull(activity.findViewById(R.id.btn_menu_open));
		assertNotNull(activity.findViewById(R.id.main_slider_layout));
		assertNotNull(StaticConstant.currentUser);
	}
}
