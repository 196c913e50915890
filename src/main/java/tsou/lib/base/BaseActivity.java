/*
 * Base screen: onCreate sets the title from the String Extra "ExtraTitle" when it is given, and
 * shows the action bar's up arrow only when "ExtraHasBack" is true. A tap on that arrow arrives as
 * android.R.id.home and finishes the screen; other items go on to Activity.
 */
package tsou.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of every screen: the title comes from the Extra "ExtraTitle", and "ExtraHasBack" shows a
 * back arrow that finishes the screen.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("ExtraTitle");
		if (title != null) {
			setTitle(title);
		}
		getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("ExtraHasBack", false));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
