/*
 * Tests of TuningScreen's string buttons, auto-play, stop button, error dialog and free or pro
 * look. Results are read from SoundPool playback records and from the colour of the string light
 * images. Setup shortens soundLengthMillis to 100 ms so that notes repeat quickly, opens the tune
 * tab and clears earlier plays. Every test ends by pressing stop, so nothing keeps playing
 * afterwards. waitFor from AppHost waits for a condition while the screen plays on its own.
 */
package com.altetor.guitarpal.free.activity;

import static com.altetor.guitarpal.free.activity.AppHost.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.main.NotePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TuningTest {
	/**
	 * Light views indexed by string number minus one, string 1 first.
	 */
	static final int[] LIGHTS = { R.id.imgLightString_1, R.id.imgLightString_2, R.id.imgLightString_3,
			R.id.imgLightString_4, R.id.imgLightString_5, R.id.imgLightString_6 };
	/**
	 * Note resource per string, in the same order as LIGHTS; plays counts by these.
	 */
	static final int[] NOTES = { R.raw.e0, R.raw.a0, R.raw.d0, R.raw.g1, R.raw.h1, R.raw.e2 };

	private TuningScreen tune;

	@Before
	public void openTuneTab() {
		// Static, and set before the tab opens, so every note in the test lasts 100 ms.
		TuningScreen.soundLengthMillis = 100;
		tune = tab(root(), "tune");
		// Drops plays recorded before the test's own actions.
		pool().clearPlayed();
	}

	@After
	public void stop() {
		// Stops notes and auto-play so none run past the test.
		tune.findViewById(R.id.tune_btnStop).performClick();
	}

	static int color(Drawable drawable) {
		// Samples pixel (12, 12); a drawable that is not a BitmapDrawable makes the cast throw.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(12, 12);
	}

	private boolean lit(int string) {
		// Lit only when that pixel is exactly 0xffffd600; any other colour counts as off.
		return color(((ImageView) tune.findViewById(LIGHTS[string - 1])).getDrawable()) == 0xffffd600;
	}

	private int litCount() {
		int count = 0;
		for (int string = 1; string <= 6; string++) {
			count += lit(string) ? 1 : 0;
		}
		return count;
	}

	private static ShadowSoundPool pool() {
		// Reads NotePlayer's private "soundPool" field by reflection, so renaming that field
		// breaks every play count.
		return shadowOf((SoundPool) ReflectionHelpers.getField(NotePlayer.getInstance(), "soundPool"));
	}

	private static int plays(int string) {
		// Playbacks of the string's note since the last clearPlayed.
		return pool().getResourcePlaybacks(NOTES[string - 1]).size();
	}

	@Test
	public void stringButtonRepeatsItsNoteAndLightsItAndAnotherSwitches() {
		tune.findViewById(R.id.string_2).performClick();
		// Two plays of string 2 show that the note repeats every 100 ms instead of playing once.
		waitFor(() -> plays(2) >= 2 && lit(2));
		assertTrue(tune.findViewById(R.id.string_2).isSelected());

		tune.findViewById(R.id.string_5).performClick();
		waitFor(() -> plays(5) >= 1 && lit(5));
		// Choosing string 5 turns string 2's light off, leaving one light on.
		assertEquals(1, litCount());
		assertFalse(tune.findViewById(R.id.string_2).isSelected());
		assertTrue(tune.findViewById(R.id.string_5).isSelected());
	}

	@Test
	public void autoPlayStepsOnFromString6RoundTo1UntilTurnedOff() {
		tune.findViewById(R.id.string_6).performClick();
		waitFor(() -> lit(6));
		ToggleButton autoPlay = tune.findViewById(R.id.tune_tbtnAdvance);
		autoPlay.setChecked(true);
		// With string 6 chosen, auto-play goes on to 1 and then 2, wrapping past the last string.
		waitFor(() -> plays(1) >= 1 && lit(1));
		waitFor(() -> plays(2) >= 1 && lit(2));

		autoPlay.setChecked(false);
		// Turning the toggle off clears the static advanceEnabled flag and every light.
		assertFalse(TuningScreen.advanceEnabled);
		assertEquals(0, litCount());
	}

	@Test
	public void stopEndsSoundAndAutoPlayAndClearsLights() throws Exception {
		ToggleButton autoPlay = tune.findViewById(R.id.tune_tbtnAdvance);
		autoPlay.setChecked(true);
		waitFor(() -> lit(1));
		tune.findViewById(R.id.tune_btnStop).performClick();
		assertFalse(autoPlay.isChecked());
		assertEquals(0, litCount());

		// a note already on its way may still sound; none after it
		Thread.sleep(200);
		// Plays in the first 200 ms are dropped. The next 300 ms, three note lengths, must then
		// hold none.
		pool().clearPlayed();
		Thread.sleep(300);
		for (int string = 1; string <= 6; string++) {
			assertEquals(0, plays(string));
		}
	}

	@Test
	public void failingNoteShowsErrorDialogThatCloseRemoves() {
		// there is no seventh string: its note fails
		tune.playSound(7);
		// The error dialog comes after the failed play, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(tune.getString(R.string.sys_error_header), shadowOf(dialog).getTitle());
		// The message carries the exception's text.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("NullPointerException"));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// After close, no dialog remains under id 9.
		assertNull(shadowOf(tune).getDialogById(9));
	}

	@Test
	public void freeShowsFreePictureAndBannerProShowsProPictureWithoutAds() {
		// Free look: the start picture's sample pixel is 0xff2e7d32, and the ad view reads "Ad".
		assertEquals(0xff2e7d32, color(tune.findViewById(R.id.imgStart).getBackground()));
		assertEquals("Ad", ((TextView) tune.findViewById(R.id.ad)).getText().toString());

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("app_variant", "pro").commit();
		// The variant is written before the tab is reopened, so the new screen is created as pro.
		TuningScreen pro = tab(root(), "tune");
		assertEquals(0xff6a1b9a, color(pro.findViewById(R.id.imgStart).getBackground()));
		// The pro layout has no AdContainer at all.
		assertNull(pro.findViewById(R.id.AdContainer));
	}
}
