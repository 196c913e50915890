/*
 * Loads the forecast for the configured city in the background and hands it to a callback on the
 * main thread; on any failure the callback is never called.
 */
package tsou.lib.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;

public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** Loads the weather of TsouConfig.WEATHER_CITY; back runs on the main thread when it came. */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		new AsyncTask<Void, Void, WeatherJsonBean>() {

			@Override
			protected WeatherJsonBean doInBackground(Void... params) {
				// The city name is URL-encoded because it is not plain ASCII.
				String json = Protocol.getInstance(context).getHttpGep(
						NetworkConstant.sPortServe() + "Weather?city=" + Uri.encode(TsouConfig.WEATHER_CITY));
				try {
					// getHttpGep gives null on failure, and Gson returns null for null or empty
					// text, so a failed request also ends as null.
					return new Gson().fromJson(json, WeatherJsonBean.class);
				} catch (JsonSyntaxException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(WeatherJsonBean bean) {
				// Nothing is called on failure, so a caller keeps whatever it showed before.
				if (bean != null) {
					callBack.back(bean);
				}
			}
		}.execute();
	}
}
