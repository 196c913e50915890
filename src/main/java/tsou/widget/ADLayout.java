/*
 * Banner of ads: the constructor stacks a pager, a title strip and a row of points, and setData
 * turns a list of ads into one image page and one point each. showPage keeps the title and points
 * in step with the pager, both on page changes and on direct calls. The navigator buttons and auto
 * scroll both move through turn, which wraps around at the ends.
 */
package tsou.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.bean.ADBean;
import tsou.lib.config.NetworkConstant;

/**
 * Banner: a pager of ads with the current ad's title and a row of points, one per ad. A tapped ad
 * opens its page.
 */
public class ADLayout extends FrameLayout {

	/**
	 * Milliseconds between automatic turns.
	 */
	private static final int AUTO_SCROLL_DELAY = 4000;

	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	/**
	 * Starts as an empty list so the field is never null; showPage reads it by position.
	 */
	private List<ADBean> mData = new ArrayList<ADBean>();
	/**
	 * Resource ids for the current point and the other points; they stay 0 until
	 * setSelectRescource is called.
	 */
	private int mSelectResource;
	private int mNormalResource;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		// Children are added in z-order: the pager at the bottom, then the title strip, then the
		// points on top. Code reaches the pager and the title as children 0 and 1.
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		// Translucent black behind white text, so the title stays readable over any picture.
		mTitle.setBackgroundColor(0x80000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
	}

	public void setData(List<ADBean> list) {
		// list must not be empty, since showPage(0) reads its first ad; the list is held, not
		// copied.
		mData = list;
		List<View> views = new ArrayList<View>();
		// Cleared first so that a second setData does not leave extra points.
		mPoints.removeAllViews();
		for (final ADBean bean : list) {
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each picture loads on its own background task and appears when it arrives.
			image.setImageURL(bean.getLogo());
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), WebViewShow.class);
					// The ad's page opens with a fixed title and no back arrow.
					intent.putExtra("ExtraTitle", "详情");
					intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + bean.getId());
					getContext().startActivity(intent);
				}
			});
			views.add(image);
			mPoints.addView(new ImageView(getContext()));
		}
		mPager.setAdapter(new ViewPagerAdapter(views));
		// Shows the first ad's title and marks point 0 for the new data.
		showPage(0);
	}

	private void showPage(int position) {
		mTitle.setText(mData.get(position).getTitle());
		// Only the point at position gets the selected image: with 3 ads at page 1, points 0 and 2
		// get the normal one.
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			((ImageView) mPoints.getChildAt(i)).setImageResource(i == position ? mSelectResource : mNormalResource);
		}
	}

	/** The point images of the current ad and of the others. */
	public void setSelectRescource(int selected, int normal) {
		mSelectResource = selected;
		mNormalResource = normal;
		// Repaints at once; this needs setData first, or showPage reads an empty list.
		showPage(mPager.getCurrentItem());
	}

	public LinearLayout getADPointLayout() {
		return mPoints;
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	/** Adds buttons that turn to the previous and the next ad. */
	public void openNavigator() {
		addNavigator("<", -1, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addNavigator(">", 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	private void addNavigator(String text, final int step, int gravity) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				turn(step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	/** Turns step ads on, round from the last to the first and back. */
	private void turn(int step) {
		// Adding the size keeps the sum non-negative: with 3 ads, step -1 at page 0 gives
		// (0-1+3)%3 = 2, and step 1 at page 2 gives (2+1+3)%3 = 0.
		mPager.setCurrentItem((mPager.getCurrentItem() + step + mData.size()) % mData.size());
	}

	/** Turns to the next ad every few seconds, after the last back to the first. */
	public void openAutoScroll() {
		// Each call starts its own repeating chain, because the runnable reposts itself after
		// every turn.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				turn(1);
				// Reposting from run gives one turn per delay, counted from the last turn.
				postDelayed(this, AUTO_SCROLL_DELAY);
			}
		}, AUTO_SCROLL_DELAY);
	}
}
