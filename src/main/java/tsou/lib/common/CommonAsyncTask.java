/*
 * Runs server list requests on a background thread and turns them into AsyncResult values. Both
 * public methods build a port string and a Gson Type and hand them to taskList. taskList fetches
 * root plus port, parses the JSON into a list and reports on the main thread. taskInitAD puts its
 * own listener in between, which fills the banner before passing the result on.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.widget.ADLayout;

/**
 * Loads the server's lists in the background and reports them on the main thread. An empty list
 * or a failed request is reported as FAIL.
 */
public class CommonAsyncTask {

	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/** Fills adLayout with the ads of the given list; a null id loads the app's banner. */
	public void taskInitAD(final ADLayout adLayout, String id,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		// The TypeToken keeps the element class that erasure would drop, so Gson builds ADBean
		// objects and not maps.
		Type type = new TypeToken<ArrayList<ADBean>>(){}.getType();
		taskList("Adv_List?id=" + (id == null ? TsouConfig.AD_ID : id), type,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// This runs only on SUCCESS, which means a non-empty list, so setData always
					// gets at least one ad.
					adLayout.setData(result.list);
				}
				// The caller's listener gets every outcome, FAIL included, so it must not be null.
				listener.onResult(status, result, loadedFrom);
			}
		});
	}

	public void taskChannelList(String id, Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		// id goes into the URL as given, without encoding.
		taskList("Channel_List?id=" + id, new TypeToken<ArrayList<ChannelBean>>(){}.getType(), listener);
	}

	private <T extends TsouBean> void taskList(final String port, final Type type,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {

			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				try {
					result.list = new Gson().fromJson(
							Protocol.getInstance(mContext).getJsonData(NetworkConstant.sPortServe() + port), type);
				} catch (Exception e) {
					// Any failure, whether HTTP, I/O or bad JSON, leaves list null and keeps the
					// error text in msg.
					result.msg = e.toString();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				// A reply of "[]" parses to an empty list and an empty body parses to null; both
				// count as FAIL, like an error.
				boolean success = result.list != null && !result.list.isEmpty();
				listener.onResult(success ? AsyncResult.ResultType.SUCCESS : AsyncResult.ResultType.FAIL,
						result, Async.LoadedFrom.NETWORK);
			}
		}.execute();
	}
}
