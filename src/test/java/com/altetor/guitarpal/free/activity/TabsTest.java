/*
 * Tests of RootScreen's tabs. Each switch to "chord" adds one to "chord_click_counter" in the
 * "prefs" file, and the count starts again once it passes 20. Each tab screen logs a start and a
 * stop hit under the "EasyTracker" tag, because EasyTracker writes every hit to the log.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.tab;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

	@Test
	public void switchesToChordTabAreCountedAndStartAgainPast20() {
		RootScreen root = AppHost.root();
		tab(root, "chord");
		tab(root, "about");
		tab(root, "chord");
		// Two switches to chord and one to about give 2, so only chord switches count.
		assertEquals(2, prefs.getInt("chord_click_counter", 0));

		// From 20, the next chord switch leaves 0, not 21.
		prefs.edit().putInt("chord_click_counter", 20).commit();
		// Leaves chord first, so the next call is a real switch back to it.
		tab(root, "tune");
		tab(root, "chord");
		assertEquals(0, prefs.getInt("chord_click_counter", -1));
	}

	@Test
	public void screensReportStartAndStopToAnalytics() {
		ActivityController<RootScreen> controller = Robolectric.buildActivity(RootScreen.class).setup();
		tab(controller.get(), "chord");
		tab(controller.get(), "about");
		// Pausing and stopping the root must also stop each embedded screen, so a "stop" hit
		// exists for all three.
		controller.pause().stop();
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
			hits.add(item.msg);
		}
		for (String screen : new String[] { "TuningScreen", "ChordsScreen", "AboutScreen" }) {
			assertTrue(hits.contains("start " + screen));
			assertTrue(hits.contains("stop " + screen));
		}
	}
}
