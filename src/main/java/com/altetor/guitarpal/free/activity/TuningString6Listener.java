/*
 * Click handler for string button 6. It stops the current sound, then plays sound index 6, the
 * last index before auto-advance wraps to 1.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 6 Button onClick */
class TuningString6Listener implements View.OnClickListener {

	final TuningScreen screen;

	TuningString6Listener(final TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Logger.log(TuningScreen.tag, "Button String6/E2 clicked");
		screen.stopSound();
		screen.playSound(6);
	}
}
