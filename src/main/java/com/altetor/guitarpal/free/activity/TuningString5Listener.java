/*
 * Click handler for string button 5. It stops the current sound, then plays sound index 5 through
 * TuningScreen.playSound.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 5 Button onClick */
class TuningString5Listener implements View.OnClickListener {
	final TuningScreen screen;

	TuningString5Listener(final TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Logger.log(TuningScreen.tag, "Button String5/H1 clicked");
		screen.stopSound();
		screen.playSound(5);
	}
}
