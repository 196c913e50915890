/*
 * Runs the home screen against the local server under Robolectric, waits for the background loads,
 * then prints every visible text and saves a picture of the screen. The server must start before
 * the activity, since the home views request their lists while they are being built.
 */
package tsou.lib.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.stub.AppServer;

/**
 * The Launch run (not a test): starts the server's stand-in and the app, lets the loads finish,
 * prints the texts on the home screen and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		AppServer stub = AppServer.start();
		MainHomeActivity activity = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		// 60 rounds of running queued main-thread work and sleeping 50 ms give the background
		// tasks about three seconds to finish and post their results.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getTitle());
		print(decor);
		// The decor must be laid out to a non-zero size; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or the stream cannot be opened.
		try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== written: target/home.png");
		stub.stop();
	}

	private static void print(View view) {
		// Prints only texts that are shown and non-empty, walking the view tree depth first.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
