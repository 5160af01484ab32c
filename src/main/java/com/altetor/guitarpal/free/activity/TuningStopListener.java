package com.altetor.guitarpal.free.activity;

import android.view.View;

/**
 * Call back that stops sound and disables the Auto Play on Click
 */
class TuningStopListener implements View.OnClickListener {
	final TuningScreen screen;

	TuningStopListener(TuningScreen screen) {
		this.screen = screen;

	}

	@Override
	public void onClick(View v) {
		// Turn off Auto Play
		screen.advanceToggle.setChecked(false);
		TuningScreen.advanceEnabled = false;

		// Stop the sound
		screen.stopSound();
		screen.showStringLights(-1);
	}
}
