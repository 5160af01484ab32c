package com.altetor.guitarpal.free.activity;

/** Runnable posted to the Handler that lights the string of the played note */
class PlayNoteRunnable implements Runnable {
	final SoundLoopThread soundThread;

	/** ctor */
	PlayNoteRunnable(SoundLoopThread soundThread) {
		this.soundThread = soundThread;
	}

	@Override
	public void run() {
		// change the single String button label
		soundThread.screen.showStringLights(soundThread.soundIndex);
	}
}
