/*
 * A runnable test that starts the splash screen, then starts the root screen with the intent the
 * splash started, and prints the shown tab and the texts of the screen. It then lays out the
 * root's window at 480 by 800 pixels and draws it into a PNG. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.nextStarted;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, as Android does: the splash, then the screen it opens. Prints the
 * shown tab and the screen's texts and writes target/screen.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
		// nextStarted waits up to 10 s for the splash to start an activity; its intent is passed
		// on, so the root gets the same intent it would get on a device.
		RootScreen root = Robolectric.buildActivity(RootScreen.class, nextStarted()).setup().get();
		View screen = root.getWindow().getDecorView();
		System.out.println("Shown tab: " + root.getTabHost().getCurrentTabTag() + " of " + root.getTabWidget().getTabCount());
		System.out.println("Screen: " + texts(screen));

		// Measure and layout must come before draw; without them the views have no size and the
		// bitmap stays blank.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// try-with-resources closes the file even if compress throws.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
	}

	private static String texts(View view) {
		// A TextView, buttons included, gives its text even when hidden. A group is entered only
		// when visible, so hidden layouts add nothing.
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
