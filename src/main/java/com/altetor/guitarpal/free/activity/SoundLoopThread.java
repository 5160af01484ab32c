package com.altetor.guitarpal.free.activity;

import android.os.Handler;

import com.altetor.common.android.util.Logger;

class SoundLoopThread extends Thread {
		/** Sound Loop Handler */
		final Handler handler;
		/** id of the Sound to be played */
		final int soundIndex;

		final TuningScreen screen;

		SoundLoopThread(TuningScreen screen, final String name, final Handler handler, final int soundIndex) {
			super(name);
			this.screen = screen;
			this.handler = handler;
			this.soundIndex = soundIndex;

		}

		/**
		 * The sound loop thread
		 */
		@Override
		public void run() {

			try {
				if (!TuningScreen.advanceEnabled) {
					// non-automatic loop with same sound each time

					while (!TuningScreen.stopRequested) {
						handler.post(new PlayNoteRunnable(this));
						Logger.log(TuningScreen.tag, "playSound() playing sound " + soundIndex);
						TuningScreen.soundPlayer.playNote(soundIndex);
						Thread.sleep(TuningScreen.soundLengthMillis);
					}
				} else {
					// automatically advance to next sound in the sequence

					int advanceSound = soundIndex;
					Logger.log(TuningScreen.tag, "playSound() setting 1st advanceSound " + advanceSound);
					while (TuningScreen.advanceEnabled && !TuningScreen.stopRequested) {
						TuningScreen.currentSound = advanceSound;
						Logger.log(TuningScreen.tag, "playSound() setting currentSound to advanceSound "
								+ TuningScreen.currentSound);
						// change the current string lights
						handler.post(new PlayAdvanceRunnable(this));
						Logger.log(TuningScreen.tag, "playSound() playing advanceSound " + advanceSound);
						TuningScreen.soundPlayer.playNote(advanceSound);
						Thread.sleep(TuningScreen.soundLengthMillis); // wait for
																		// finish
						// set next advanceSound
						if (advanceSound < 6)
							advanceSound++;
						else
							advanceSound = 1;

						Logger.log(TuningScreen.tag, "playSound() next advanceSound " + advanceSound);
					} // end loop
				} // end if-else for advance or loop
				Logger.log(TuningScreen.tag, "playSound() finished looping sound: " + soundIndex);
			} catch (InterruptedException e) {
				Logger.log(TuningScreen.tag, "playSound() finished looping sound by interruption: "
						+ soundIndex);
			} catch (Exception e) {
				Logger.log(TuningScreen.tag, "playSound() ex: ", e);
				e.printStackTrace();
				handler.post(new ShowErrorRunnable(this, e));

			}
		}

	}
