package com.altetor.guitarpal.free.activity;

import android.widget.CompoundButton;

/** Listen to Auto Play toggle button states */
class TuningAutoPlayListener implements CompoundButton.OnCheckedChangeListener {
		final TuningScreen screen;

		/** ctor */
		TuningAutoPlayListener(TuningScreen screen) {
			this.screen = screen;
		}

		/**
		 * Called when the toggle button changes state to on or off
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// If no sound is selected, default to start with string 1
			int defaultSound = TuningScreen.currentSound;
			if (defaultSound == -1) {
				defaultSound = 1;
			}

			// Stop the existing auto toggle thread
			screen.stopSound();

			// Start a new auto toggle thread, if toggle button is ON
			if (isChecked) {
				TuningScreen.advanceEnabled = true;
				screen.playSound(defaultSound);
			} else {
				TuningScreen.advanceEnabled = false;
				screen.showStringLights(-1);
			}
		}
	}
