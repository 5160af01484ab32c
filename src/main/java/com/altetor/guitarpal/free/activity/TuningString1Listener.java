/*
 * Click handler for string button 1. It stops the current sound, then plays sound index 1, the
 * index auto-advance wraps back to.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 1 Button onClick */
class TuningString1Listener implements View.OnClickListener {
	final TuningScreen screen;

	TuningString1Listener(TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Logger.log(TuningScreen.tag, "Button String1/E0 clicked ");
		screen.stopSound();
		screen.playSound(1);
	}
}
