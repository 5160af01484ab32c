/*
 * Carries an exception from SoundLoopThread to the handler's thread and shows it there in the
 * screen's error dialog.
 */
package com.altetor.guitarpal.free.activity;

class ShowErrorRunnable implements Runnable {
		final SoundLoopThread soundThread;
		final Exception error;

		/** ctor */
		ShowErrorRunnable(SoundLoopThread soundThread, Exception error) {
			this.soundThread = soundThread;
			this.error = error;
		}

		@Override
		public void run() {
			soundThread.screen.showErrorDialog(error);
		}
	}
