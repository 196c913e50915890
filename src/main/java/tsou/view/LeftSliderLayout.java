/*
 * Slides the whole layout sideways to reveal the menu behind it. init must give the menu before
 * open is called, because open reads the menu's width.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the page content; open slides it aside by the menu's width to show the menu behind it.
 */
public class LeftSliderLayout extends FrameLayout {

	private View mMenu;
	private boolean mOpen;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View menu) {
		mMenu = menu;
	}

	public boolean isOpen() {
		return mOpen;
	}

	/**
	 * The menu's width is read at call time, so the menu should be laid out; mOpen changes at
	 * once, before the animation ends.
	 */
	public void open() {
		mOpen = true;
		animate().translationX(mMenu.getWidth());
	}

	public void close() {
		mOpen = false;
		animate().translationX(0);
	}

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent event);
	}
}
