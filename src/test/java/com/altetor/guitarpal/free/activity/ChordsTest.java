/*
 * Robolectric tests of the chord tab, opened through the real root screen. They cover which chord
 * set each group button shows, which light is on, the state kept on reopening, playback for each
 * app variant, and ads. open stores the app variant and a counter before building a fresh root,
 * and majorFirst resets ChordsScreen's static state before each test. Sounds are loaded and played
 * on other threads, so the sound checks wait with waitFor, or with a sleep when nothing should
 * play.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetor.guitarpal.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChordsTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private ChordsScreen chords;

	@Before
	public void majorFirst() {
		// the chord set, the pressed group and the names of buttons 3 and 4 are kept for the whole process
		ChordsScreen.chordMode = 1;
		// These are reset by name through reflection, so renaming them in ChordsScreen breaks the
		// tests only at run time.
		ReflectionHelpers.setStaticField(ChordsScreen.class, "selectedGroupId", 0);
		ReflectionHelpers.setStaticField(ChordsScreen.class, "sixIndex", 0);
		ReflectionHelpers.setStaticField(ChordsScreen.class, "minor6Index", 0);
	}

	private void open(String variant, int chordTabCount) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_variant", variant).commit();
		// The stored count of chord tab openings; the ad tests use 19 and 20, just below and at
		// the count where the interstitial appears.
		app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("chord_click_counter", chordTabCount).commit();
		chords = tab(root(), "chord");
	}

	private String press(int button) {
		chords.findViewById(button).performClick();
		// Gives the resource name of the grid's first chord image after the click, for example c
		// for the major set or cm for minor.
		return chords.getResources().getResourceEntryName(ChordsScreen.chordAdapter.imageIds[0]);
	}

	private boolean lit(int light) {
		// A light counts as on when its drawable's color is this opaque yellow, as read by
		// TuningTest.color.
		return TuningTest.color(((ImageView) chords.findViewById(light)).getDrawable()) == 0xffffd600;
	}

	private ShadowSoundPool pool() {
		// The sound player is built on another thread, so wait for it before reading its soundPool
		// field through reflection.
		waitFor(() -> chords.soundPlayer != null);
		return shadowOf((SoundPool) ReflectionHelpers.getField(chords.soundPlayer, "soundPool"));
	}

	private void tapFirstChord() {
		GridView grid = chords.findViewById(R.id.chordsGrid);
		// Clicks grid position 0, the first chord of the shown set, passing no view.
		grid.performItemClick(null, 0, 0);
	}

	@Test
	public void groupButtonsPickChordSetAndLightAndHighlight() {
		open("free", 0);
		// Group 1 shows the major set and lights light 1; group 2 then moves both the light and
		// the selection to itself.
		assertEquals("c", press(R.id.chordgroup_1));
		assertTrue(lit(R.id.imgLightString_1));

		assertEquals("cm", press(R.id.chordgroup_2));
		assertTrue(lit(R.id.imgLightString_2));
		assertFalse(lit(R.id.imgLightString_1));
		assertTrue(chords.findViewById(R.id.chordgroup_2).isSelected());
		assertFalse(chords.findViewById(R.id.chordgroup_1).isSelected());
	}

	@Test
	public void secondPressOnGroups3And4SwapsNameAndSet() {
		open("free", 0);
		Button six = chords.findViewById(R.id.chordgroup_3);
		Button minorSix = chords.findViewById(R.id.chordgroup_4);
		// The first press on group 3 shows the 6 set. A second press on the already pressed group
		// switches it to 7, renames the button and lights the second light.
		assertEquals("c6", press(R.id.chordgroup_3));
		assertTrue(lit(R.id.imgLightString_3));
		assertEquals("c7", press(R.id.chordgroup_3));
		assertEquals("7", six.getText().toString());
		assertTrue(lit(R.id.imgLightString_3_second));

		// Group 4 works the same way, from m6 to m7.
		assertEquals("cm6", press(R.id.chordgroup_4));
		assertTrue(lit(R.id.imgLightString_4));
		assertEquals("cm7", press(R.id.chordgroup_4));
		assertEquals("m7", minorSix.getText().toString());
		assertTrue(lit(R.id.imgLightString_4_second));

		// coming from another group keeps the name
		assertEquals("c7", press(R.id.chordgroup_3));
	}

	@Test
	public void reopenedScreenShowsKeptGroupAndNameAndLeavesOldScreenAlone() {
		open("free", 0);
		press(R.id.chordgroup_3);
		press(R.id.chordgroup_3);
		// Keeps the first screen's light and its drawable, to check later that opening a second
		// screen leaves them alone.
		ImageView oldLight = chords.findViewById(R.id.imgLightString_3_second);
		Drawable oldLit = oldLight.getDrawable();

		// A new root with a new chord screen; the kept statics make it open on group 3, named 7.
		open("free", 0);
		Button seven = chords.findViewById(R.id.chordgroup_3);
		assertEquals("7", seven.getText().toString());
		assertTrue(seven.isSelected());
		assertFalse(chords.findViewById(R.id.chordgroup_1).isSelected());
		assertTrue(lit(R.id.imgLightString_3_second));
		// The old light still holds the same drawable object, so the new screen changed only its
		// own views.
		assertSame(oldLit, oldLight.getDrawable());
	}

	@Test
	public void loadingIndicatorHidesOnceSoundPlayerIsBuilt() {
		open("free", 0);
		waitFor(() -> chords.findViewById(R.id.chordLinProgressBar).getVisibility() == View.GONE);
		assertNotNull(chords.soundPlayer);
	}

	@Test
	public void proPlaysTappedChordOfEverySet() {
		open("pro", 0);
		ShadowSoundPool pool = pool();
		press(R.id.chordgroup_2);
		tapFirstChord();
		// Waits for g1, then checks the rest. In pro, the first minor chord plays c0, dis0 and g1
		// but not e1, which the major chord plays in the free test.
		waitFor(() -> pool.wasResourcePlayed(R.raw.g1));
		assertTrue(pool.wasResourcePlayed(R.raw.c0));
		assertTrue(pool.wasResourcePlayed(R.raw.dis0));
		assertFalse(pool.wasResourcePlayed(R.raw.e1));
	}

	@Test
	public void freePlaysMajorOnlyAndToastsOtherwise() throws Exception {
		open("free", 0);
		ShadowSoundPool pool = pool();
		tapFirstChord();
		waitFor(() -> pool.wasResourcePlayed(R.raw.g1));
		assertTrue(pool.wasResourcePlayed(R.raw.c0));
		assertTrue(pool.wasResourcePlayed(R.raw.e1));

		// Forgets the major chord's sounds, so the check after the toast sees only what the minor
		// tap played.
		pool.clearPlayed();
		press(R.id.chordgroup_2);
		tapFirstChord();
		assertEquals(app.getString(R.string.upgradeForAllChords), ShadowToast.getTextOfLatestToast());
		// There is no playback to wait for, so any sound thread gets 300 ms before the check that
		// nothing played.
		Thread.sleep(300);
		assertFalse(pool.wasResourcePlayed(R.raw.c0));
	}

	@Test
	public void freeShowsBannerAndFrom20ChordTabsTheInterstitial() {
		// A count of 19 shows the banner and logs no interstitial; a count of 20 logs the
		// interstitial as shown.
		open("free", 19);
		assertEquals("Ad", ((TextView) chords.findViewById(R.id.ad)).getText().toString());
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(log -> log.msg.startsWith("interstitial")));

		open("free", 20);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial shown")));
	}

	@Test
	public void proRemovesAdsEvenFrom20ChordTabs() {
		open("pro", 20);
		// In pro the ad container is absent altogether, even at a count that shows the
		// interstitial in free.
		assertNull(chords.findViewById(R.id.AdContainer));
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(log -> log.msg.startsWith("interstitial")));
	}
}
