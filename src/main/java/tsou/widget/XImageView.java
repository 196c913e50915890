/*
 * ImageView that fetches a picture from a URL on a background task and shows it on the main
 * thread; a failed load leaves the current image in place.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** An ImageView that can show a picture from a URL. */
public class XImageView extends ImageView {

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the picture in the background and shows it when it came. */
	public void setImageURL(final String url) {
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					// A null or malformed url throws MalformedURLException, which is an
					// IOException, so it also ends as null.
					InputStream in = new URL(url).openStream();
					try {
						// decodeStream gives null for data that is not a picture, which also
						// leaves the image as it is.
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					setImageBitmap(bitmap);
				}
			}
		}.execute();
	}
}
