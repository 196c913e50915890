/*
 * Starts WebViewShow for a channel or an item. Every public method passes only a kind and a bean
 * to skipToWebView, which builds the page URL and the title from them. The other arguments are
 * accepted and ignored.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.NetworkConstant;

/**
 * Opens the server's page of a channel or an item in WebViewShow, titled by it.
 */
public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * Channels always use the kind "Channel", so a channel with id 104 opens Channel_Page?id=104.
	 */
	public void skipToListActivity(ChannelBean channel) {
		skipToWebView("Channel", channel);
	}

	public void skipToNewsContentActivity(String chid, String type, String typeId, String title, TsouBean bean) {
		skipToWebView(type, bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeId, String title,
			TsouBean listBean, TsouBean bean) {
		skipToWebView(type, bean);
	}

	public void skipToGroupContentActivity(String chid, String type, String typeId, String title,
			TsouBean listBean, TsouBean bean) {
		skipToWebView(type, bean);
	}

	public void skipToBlogContentActivity(String chid, String type, String typeId, String title,
			TsouBean listBean, TsouBean bean) {
		skipToWebView(type, bean);
	}

	public void skipToShowContentActivity(String chid, String type, String typeId, String title,
			TsouBean listBean, TsouBean bean) {
		skipToWebView(type, bean);
	}

	public void skipToNeedsContentActivity(String chid, String type, String typeId, String title,
			TsouBean listBean, TsouBean bean, String userId) {
		skipToWebView(type, bean);
	}

	/**
	 * The page URL is root + type + "_Page?id=" + the bean's id, so news item 401 gives
	 * News_Page?id=401. The bean's title becomes the screen title, and the back arrow is always
	 * shown. bean must not be null.
	 */
	private void skipToWebView(String type, TsouBean bean) {
		Intent intent = new Intent(mContext, WebViewShow.class);
		intent.putExtra("ExtraTitle", bean.getTitle());
		intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + type + "_Page?id=" + bean.getId());
		intent.putExtra("ExtraHasBack", true);
		mContext.startActivity(intent);
	}
}
