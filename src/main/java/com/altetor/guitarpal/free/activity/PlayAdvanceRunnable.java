/*
 * Posted by SoundLoopThread in auto-advance mode. It lights the strings for
 * TuningScreen.currentSound, read when the runnable runs rather than when it is posted.
 */
package com.altetor.guitarpal.free.activity;

class  PlayAdvanceRunnable implements Runnable {
		final SoundLoopThread soundThread;

		/** ctor */
		PlayAdvanceRunnable(SoundLoopThread soundThread) {
			this.soundThread = soundThread;
		}

		@Override
		public void run() {
			soundThread.screen.showStringLights(TuningScreen.currentSound);
		}
	}
