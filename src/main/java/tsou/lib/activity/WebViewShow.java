/*
 * Shows a web page: a WebView made in code loads the String Extra "ExtraWebUrl", while
 * BaseActivity sets title and back arrow.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;

import tsou.lib.base.BaseActivity;

/** Shows the page of the Extra "ExtraWebUrl". */
public class WebViewShow extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
