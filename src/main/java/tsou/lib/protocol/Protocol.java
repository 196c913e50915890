/*
 * Fetches a URL with HTTP GET and returns the body as text. getJsonData reports failures as
 * AppException, while getHttpGep wraps it and turns every failure into null. One shared instance
 * serves all callers.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

public class Protocol {

	private static Protocol sInstance;

	/**
	 * The context is not used; the lock keeps two threads from making two instances.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	/** HTTP GET; returns the body as UTF-8. */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				// Any status other than 200 fails before the body is read.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new AppException(url + ": HTTP " + conn.getResponseCode());
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				// The body is decoded as UTF-8 whatever content type the server names.
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// An AppException thrown above is not an IOException, so it passes through here
			// unwrapped.
			throw new AppException(e);
		}
	}

	/** The same as getJsonData, but null on failure. */
	public String getHttpGep(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			return null;
		}
	}
}
