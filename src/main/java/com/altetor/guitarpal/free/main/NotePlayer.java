/*
 * Plays one of six preloaded note samples through a single app-wide SoundPool. getInstance builds
 * the object on first use from the application context. init reads the music-stream volume and
 * loads the samples under keys 1 to 6. playNote stops the stream it last started before starting
 * the next one, so only one of its notes sounds at a time.
 */
package com.altetor.guitarpal.free.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;

import java.util.HashMap;

public class NotePlayer {

	private static final String TAG = NotePlayer.class.getName();

	private static NotePlayer instance = null;

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private boolean looping = false;
	private int priority = 0;
	private Context context = null;
	private AudioManager audioManager;
	private float volume;
	private int streamId = -1;
	private int[] streamIds = null;

	public static NotePlayer getInstance() {
		if (instance == null) {
			instance = new NotePlayer(GuitarPal.getAppContext());
		}

		return instance;
	}

	private NotePlayer() {
	}

	private NotePlayer(Context context) {
		this.context = context;
		init();

	}

	private void init() {
		try {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// The level is only read here, so a volume change made after construction is not used;
			// for example, a current level of 7 with a maximum of 15 gives 0.4667.
			volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
			if (soundPool == null) {
				Logger.warn(TAG, "soundPool is null!");
			}
		}
		catch (Exception e) {
			Logger.error(TAG, "Error creatign soundPool", e);
			e.printStackTrace();
		}

		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(1, soundPool.load(context, R.raw.e0, 1));
		soundIds.put(2, soundPool.load(context, R.raw.a0, 1));
		soundIds.put(3, soundPool.load(context, R.raw.d0, 1));
		soundIds.put(4, soundPool.load(context, R.raw.g1, 1));
		soundIds.put(5, soundPool.load(context, R.raw.h1, 1));
		soundIds.put(6, soundPool.load(context, R.raw.e2, 1));
	}

	public void playNote(int soundIndex) {
		soundPool.stop(streamId);
		// With looping off, priority (0) is passed as the loop count, so the note plays once; -1
		// repeats it until it is stopped.
		int loop = looping ? -1 : priority;
		// soundIndex must be 1 to 6; any other key makes get return null, and unboxing it throws
		// NullPointerException.
		streamId = soundPool.play(soundIds.get(soundIndex), volume, volume, 1, loop, 1f);
		streamIds = new int[1];
		streamIds[0] = streamId;
	}
}
