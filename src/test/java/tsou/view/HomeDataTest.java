/*
 * Checks the home screen against the server stub's records. Each test starts the screen, waits
 * until one part has its data, then checks what it shows and which page a tap opens. Helpers read
 * shadows for started intents and image resources, and drop removes records from the stub to test
 * short or missing lists. The stub, startHome, waitFor and settle come from HomeTestBase.
 */
package tsou.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;

public class HomeDataTest extends HomeTestBase {

	/**
	 * Must match NetworkConstant.sPortServe, because page URLs are compared as whole strings.
	 */
	private static final String SERVER = "http://appserver.example/MobiSoft/";
	/**
	 * The activity under test, set anew in each test.
	 */
	private MainHomeActivity a;

	@Test
	public void channelRowOpensTheChannelPage() throws Exception {
		// The channel row is a single grid; its 10 columns hold all 10 channels in one line.
		GridView g = grid(R.id.ll2_1);
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll2_1)).getChildCount());
		assertTrue(g instanceof MyGridView);
		assertEquals(10, g.getNumColumns());
		assertEquals(10, g.getAdapter().getCount());
		// The fourth channel, at index 3, is expected to be the one with id 104.
		g.getChildAt(3).performClick();
		assertOpens("Channel_Page?id=104", "展会");
	}

	@Test
	public void bannerShowsTheAdsAndTurns() throws Exception {
		a = startHome();
		ADLayout ad = a.findViewById(R.id.adlayout);
		ViewPager pager = (ViewPager) ad.getChildAt(0);
		LinearLayout points = ad.getADPointLayout();
		// Waits for both the data and the point padding, which are set separately.
		waitFor(() -> pager.getAdapter() != null && points.getPaddingBottom() > 0);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("冬季购物节", ((TextView) ad.getChildAt(1)).getText().toString());
		assertEquals(3, points.getChildCount());
		// The padding scales with the screen: at 640 px wide it is 70, and at 1080 it is
		// 1080*70/640 = 118 after integer division.
		assertEquals(StaticConstant.sWidth * 70 / 640, points.getPaddingBottom());
		assertEquals(TsouConfig.AD_POINTS_POSITION, ((FrameLayout.LayoutParams) points.getLayoutParams()).gravity);
		// tb2 marks the current ad and tb1 marks the others.
		assertEquals(R.drawable.tb2, res(points.getChildAt(0)));
		assertEquals(R.drawable.tb1, res(points.getChildAt(1)));
		assertEquals(R.drawable.tb1, res(points.getChildAt(2)));
		page(pager, 0).performClick();
		assertOpens("Adv_Page?id=201", null);
		// Five seconds pass the 4000 ms delay once, so exactly one automatic turn happens, to page
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.tb2, res(points.getChildAt(1)));
	}

	@Test
	public void weatherShowsTheForecast() throws Exception {
		a = startHome();
		View wll = a.findViewById(R.id.wll);
		// The weather row stays hidden until a forecast has arrived.
		waitFor(() -> wll.getVisibility() == View.VISIBLE);
		// Expected form: lowest~highest, each with ℃, then a line break, then the city.
		assertEquals("3℃~12℃\n石家庄", ((TextView) a.findViewById(R.id.wtxt)).getText().toString());
		assertNotNull(((ImageView) a.findViewById(R.id.wimg)).getDrawable());
	}

	@Test
	public void newsShowsThreeRows() throws Exception {
		GridView g = grid(R.id.ll4);
		assertEquals(3, g.getAdapter().getCount());
		View row = g.getChildAt(0);
		assertEquals("地铁三号线全线开通", ((TextView) row.findViewById(R.id.news_item_title)).getText().toString());
		assertEquals("2026-12-10 09:30:00", ((TextView) row.findViewById(R.id.news_item_time)).getText().toString());
		assertEquals(View.VISIBLE, g.getChildAt(0).findViewById(R.id.item_line).getVisibility());
		assertEquals(View.VISIBLE, g.getChildAt(1).findViewById(R.id.item_line).getVisibility());
		// Every row has a divider except the last one.
		assertEquals(View.GONE, g.getChildAt(2).findViewById(R.id.item_line).getVisibility());
		row.performClick();
		assertOpens("News_Page?id=401", "地铁三号线全线开通");
	}

	@Test
	public void picturePagerFollowsThePage() throws Exception {
		a = startHome();
		ViewPager vp = a.findViewById(R.id.viewPager);
		waitFor(() -> vp.getAdapter() != null);
		assertEquals(3, vp.getAdapter().getCount());
		TextView title = a.findViewById(R.id.title);
		assertEquals("滹沱河湿地公园", title.getText().toString());
		vp.setCurrentItem(1);
		assertEquals("正定古城", title.getText().toString());
		// In the picture pager, tb3 marks the current page and tb4 marks the others.
		assertEquals(R.drawable.tb4, res(a.findViewById(R.id.tb1)));
		assertEquals(R.drawable.tb3, res(a.findViewById(R.id.tb2)));
		assertEquals(R.drawable.tb4, res(a.findViewById(R.id.tb3)));
		// page finds the laid-out page by its position; the click goes to that page's image, not
		// to the whole page.
		page(vp, 1).findViewById(R.id.image0).performClick();
		assertOpens("Adv_Page?id=302", "详情");
	}

	@Test
	public void productsShowTwoWithPrices() throws Exception {
		GridView g = grid(R.id.ll5);
		assertEquals(2, g.getAdapter().getCount());
		View row = g.getChildAt(0);
		assertEquals("￥88", ((TextView) row.findViewById(R.id.price1)).getText().toString());
		TextView price2 = row.findViewById(R.id.price2);
		assertEquals("原价:168", price2.getText().toString());
		// The original price is drawn struck through.
		assertTrue((price2.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		row.findViewById(R.id.ll_main).performClick();
		assertOpens("Group_Page?id=501", "火锅双人套餐");
	}

	@Test
	public void serverDownShowsNothing() throws Exception {
		// Stopping the stub first makes every request fail, so each listener gets FAIL.
		stub.stop();
		a = startHome();
		settle();
		assertEmpty(R.id.ll2_1, R.id.ll4, R.id.ll5);
		assertNull(((ViewPager) a.findViewById(R.id.viewPager)).getAdapter());
		assertNull(banner().getAdapter());
		// WeatherUtil never calls back on failure, so the row stays GONE.
		assertEquals(View.GONE, a.findViewById(R.id.wll).getVisibility());
	}

	@Test
	public void shortListsAreLeftOut() throws Exception {
		// Drops one channel, one picture ad, two products and all news, so those lists come back
		// shorter than before, or empty.
		drop("Channel", "110");
		drop("Adv", "303");
		drop("Group", "502", "503");
		drop("News");
		a = startHome();
		// The banner ads are not dropped, so the banner still fills.
		waitFor(() -> banner().getAdapter() != null);
		settle();
		assertEmpty(R.id.ll2_1, R.id.ll4, R.id.ll5);
		assertNull(((ViewPager) a.findViewById(R.id.viewPager)).getAdapter());
		// onDataAttached throws on a short list and BaseView logs it; the first such log must be
		// an index error.
		assertTrue(ShadowLog.getLogsForTag("BaseView").get(0).throwable instanceof IndexOutOfBoundsException);
	}

	/** Starts the home screen and waits for the grid in the given row. */
	private GridView grid(int row) throws Exception {
		a = startHome();
		ViewGroup ll = a.findViewById(row);
		// A grid has children only once it is laid out, so this wait also makes getChildAt usable.
		waitFor(() -> ll.getChildCount() > 0 && ((GridView) ll.getChildAt(0).findViewById(R.id.gv_normal)).getChildCount() > 0);
		return ll.getChildAt(0).findViewById(R.id.gv_normal);
	}

	private ViewPager banner() {
		return (ViewPager) ((ADLayout) a.findViewById(R.id.adlayout)).getChildAt(0);
	}

	/** The page of a laid-out pager at the given position. */
	private static View page(ViewPager vp, int position) {
		for (int i = 0; i < vp.getChildCount(); i++) {
			// Laid-out pages sit side by side: with a width of 480, page 1 starts at left 480.
			if (vp.getChildAt(i).getLeft() == position * vp.getWidth()) {
				return vp.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + position);
	}

	private static int res(View image) {
		// Reads, through the image's shadow, which drawable resource it was set from.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private void assertOpens(String page, String title) {
		// Takes the next started intent from the shadow, so each call uses up one start.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewShow.class.getName(), intent.getComponent().getClassName());
		assertEquals(SERVER + page, intent.getStringExtra("ExtraWebUrl"));
		// A null title skips the title check.
		if (title != null) {
			assertEquals(title, intent.getStringExtra("ExtraTitle"));
		}
	}

	private void assertEmpty(int... ids) {
		for (int id : ids) {
			assertEquals(0, ((ViewGroup) a.findViewById(id)).getChildCount());
		}
	}

	private void drop(String kind, String... ids) {
		List<String> only = Arrays.asList(ids);
		// Removes records of that kind: with no ids given, all records of that kind go, otherwise
		// only the listed ids.
		stub.records.removeIf(r -> r.get("kind").getAsString().equals(kind)
				&& (only.isEmpty() || only.contains(r.get("id").getAsString())));
	}
}
