/*
 * Plays a melody as a timed series of note samples on the music stream. Each field holds a raw
 * resource id. The constructor loads all thirty-seven of them into one SoundPool and records, for
 * each resource id, the sound id the pool returned. playSequence takes an array of those same
 * resource ids and looks each one up. It starts each note at the current system volume and sleeps
 * a fixed pause before the next, so notes overlap only as far as their samples outlast the pause.
 */
package com.altetor.guitarpal.free.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;

import java.util.HashMap;

public class SoundSequencePlayer {
	/**
	 * Each id serves both as the map key that callers pass in and as the resource loaded for it; E
	 * is the only note with four entries, and every other note has three.
	 */
	private int soundA0 = R.raw.a0;
	private int soundA1 = R.raw.a1;
	private int soundA2 = R.raw.a2;

	private int soundB0 = R.raw.b0;
	private int soundB1 = R.raw.b1;
	private int soundB2 = R.raw.b2;

	private int soundC0 = R.raw.c0;
	private int soundC1 = R.raw.c1;
	private int soundC2 = R.raw.c2;

	private int soundCis0 = R.raw.cis0;
	private int soundCis1 = R.raw.cis1;
	private int soundCis2 = R.raw.cis2;

	private int soundD0 = R.raw.d0;
	private int soundD1 = R.raw.d1;
	private int soundD2 = R.raw.d2;

	private int soundDis0 = R.raw.dis0;
	private int soundDis1 = R.raw.dis1;
	private int soundDis2 = R.raw.dis2;

	private int soundE0 = R.raw.e0;
	private int soundE1 = R.raw.e1;
	private int soundE2 = R.raw.e2;
	private int soundE3 = R.raw.e3;

	private int soundF0 = R.raw.f0;
	private int soundF1 = R.raw.f1;
	private int soundF2 = R.raw.f2;

	private int soundFis0 = R.raw.fis0;
	private int soundFis1 = R.raw.fis1;
	private int soundFis2 = R.raw.fis2;

	private int soundG0 = R.raw.g0;
	private int soundG1 = R.raw.g1;
	private int soundG2 = R.raw.g2;

	private int soundGis0 = R.raw.gis0;
	private int soundGis1 = R.raw.gis1;
	private int soundGis2 = R.raw.gis2;

	private int soundH0 = R.raw.h0;
	private int soundH1 = R.raw.h1;
	private int soundH2 = R.raw.h2;

	private SoundPool soundPool;
	/**
	 * Keys are raw resource ids and values are the pool's sound ids; loadSounds fills the map
	 * once, and it is only read afterwards.
	 */
	private HashMap<Integer, Integer> soundIds;
	private Context context;

	public SoundSequencePlayer(Context context) {
		this.context = context;
		loadSounds();
	}

	private void loadSounds() {
		// At most six notes sound at once.
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		// load returns before decoding finishes, so a sequence played right after construction may
		// start before every sample is ready.
		soundIds.put(soundA0, soundPool.load(context, soundA0, 1));
		soundIds.put(soundA1, soundPool.load(context, soundA1, 1));
		soundIds.put(soundA2, soundPool.load(context, soundA2, 1));

		soundIds.put(soundB0, soundPool.load(context, soundB0, 1));
		soundIds.put(soundB1, soundPool.load(context, soundB1, 1));
		soundIds.put(soundB2, soundPool.load(context, soundB2, 1));

		soundIds.put(soundC0, soundPool.load(context, soundC0, 1));
		soundIds.put(soundC1, soundPool.load(context, soundC1, 1));
		soundIds.put(soundC2, soundPool.load(context, soundC2, 1));

		soundIds.put(soundCis0, soundPool.load(context, soundCis0, 1));
		soundIds.put(soundCis1, soundPool.load(context, soundCis1, 1));
		soundIds.put(soundCis2, soundPool.load(context, soundCis2, 1));

		soundIds.put(soundD0, soundPool.load(context, soundD0, 1));
		soundIds.put(soundD1, soundPool.load(context, soundD1, 1));
		soundIds.put(soundD2, soundPool.load(context, soundD2, 1));

		soundIds.put(soundDis0, soundPool.load(context, soundDis0, 1));
		soundIds.put(soundDis1, soundPool.load(context, soundDis1, 1));
		soundIds.put(soundDis2, soundPool.load(context, soundDis2, 1));

		soundIds.put(soundE0, soundPool.load(context, soundE0, 1));
		soundIds.put(soundE1, soundPool.load(context, soundE1, 1));
		soundIds.put(soundE2, soundPool.load(context, soundE2, 1));
		soundIds.put(soundE3, soundPool.load(context, soundE3, 1));

		soundIds.put(soundF0, soundPool.load(context, soundF0, 1));
		soundIds.put(soundF1, soundPool.load(context, soundF1, 1));
		soundIds.put(soundF2, soundPool.load(context, soundF2, 1));

		soundIds.put(soundFis0, soundPool.load(context, soundFis0, 1));
		soundIds.put(soundFis1, soundPool.load(context, soundFis1, 1));
		soundIds.put(soundFis2, soundPool.load(context, soundFis2, 1));

		soundIds.put(soundG0, soundPool.load(context, soundG0, 1));
		soundIds.put(soundG1, soundPool.load(context, soundG1, 1));
		soundIds.put(soundG2, soundPool.load(context, soundG2, 1));

		soundIds.put(soundGis0, soundPool.load(context, soundGis0, 1));
		soundIds.put(soundGis1, soundPool.load(context, soundGis1, 1));
		soundIds.put(soundGis2, soundPool.load(context, soundGis2, 1));

		soundIds.put(soundH0, soundPool.load(context, soundH0, 1));
		soundIds.put(soundH1, soundPool.load(context, soundH1, 1));
		soundIds.put(soundH2, soundPool.load(context, soundH2, 1));
	}

	/**
	 * Blocks the calling thread for one pause per note, including after the last note. Every entry
	 * must be one of the ids loaded above. Any other value makes get return null, and unboxing it
	 * then throws NullPointerException. speed is the playback rate, and the same rate applies to
	 * every note.
	 */
	public void playSequence(int sounds[], float speed) {
		// Volume is read on every call, so the current system level applies; for example, level 10
		// of a maximum of 15 plays at 0.667 on both channels.
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = (float) currentVolume / maxVolume;

		// An empty array plays nothing and returns at once; a null array throws
		// NullPointerException.
		for (int i = 0; i < sounds.length; i++) {
			try {
				// Priority 1 and loop count 0 play each note once; play does not wait for the
				// sample to end, so only the sleep below sets the spacing.
				soundPool.play(soundIds.get(sounds[i]), volume, volume, 1, 0, speed);

				// wait some time before next note
				Thread.sleep(context.getResources().getInteger(R.integer.pause_between_sounds_in_ms));
			} catch (InterruptedException e) {
				// An interrupt stops the sequence and is kept for the caller.
				Logger.debug("SPE", "Soundplay delay error");
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

}
