/*
 * Runs the app once in Robolectric with a paired StandInHeadset, waits 2600 ms past the splash and
 * sends a reading with good contact. It then polls until the connected prompt shows, draws the
 * current screen into a w by h bitmap, writes it as target/screen.png and prints the screen's
 * class and whether the headset is connected. This lets the app's look and its connection be
 * checked by hand without a device.
 */
package com.obrozo.tutorialactivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obrozo.standin.StandInHeadset;
import com.obrozo.tool.PicPosization;
import com.obrozo.tutorialplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: the app in Robolectric, its host here, with the stand-in headset paired. Run with
 * {@code mvn -q test -Dtest=TutorialStart}; it writes the screen shown to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialStart {

	@Test
	public void start() throws Exception {
		StandInHeadset headset = StandInHeadset.pair();
		TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2600));

		headset.send(StandInHeadset.ATTENTION, 50);
		headset.send(StandInHeadset.POOR_SIGNAL, 0);
		View screen = shadowOf(activity).getContentView();
		// This polls at most 1000 times, 10 ms apart, so about 10 seconds. Unlike the tests, it
		// asserts nothing when time runs out: it still writes the image and prints what it found.
		for (int i = 0; i < 1000 && (int) ReflectionHelpers.getField(screen, "textPromopt") != R.drawable.text_connected; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}

		Bitmap bitmap = Bitmap.createBitmap(PicPosization.w, PicPosization.h, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Headset: " + (headset.isConnected() ? "connected" : "not connected"));
	}
}
