/*
 * Stores the screen width in StaticConstant.sWidth, then shows OtherView as the whole content;
 * this order lets OtherView use the width while it is built.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.BaseActivity;
import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

/** The launcher: the home screen. */
public class MainHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		setContentView(new OtherView(this));
	}
}
