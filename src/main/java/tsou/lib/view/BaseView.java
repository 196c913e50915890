/*
 * Base of the home screen's parts: the constructor builds the view through initView, then asks for
 * the home channel list. When that list arrives non-empty, onDataAttached gets it on the main
 * thread. A failure or an empty list calls nothing. An exception thrown by onDataAttached is
 * logged under the tag "BaseView" and does not crash the screen.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TsouConfig;

/**
 * Base of the home views: builds the view with initView, then loads the home channel list and
 * hands it to onDataAttached.
 */
public abstract class BaseView extends FrameLayout {

	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// initView runs inside this constructor, before a subclass's own field initializers run,
		// so a field that initView sets must not also have an initializer.
		initView();
		mCommonAsyncTask.taskChannelList(TsouConfig.HOME_CHANNEL_ID,
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					try {
						onDataAttached(result);
					} catch (Exception e) {
						Log.e("BaseView", "onDataAttached", e);
					}
				}
			}
		});
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** Inflates the layout and adds it to this view. */
	protected View inflate(int resource, ViewGroup root) {
		// The inflater does not attach the view; root only supplies layout params, and addView
		// puts the view into this one.
		View view = LayoutInflater.from(mContext).inflate(resource, root, false);
		addView(view);
		return view;
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/**
	 * mContext must be an Activity here, or the cast fails.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}
}
