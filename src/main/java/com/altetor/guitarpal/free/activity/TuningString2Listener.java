/*
 * Click handler for string button 2. It stops the current sound, then plays sound index 2 through
 * TuningScreen.playSound.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 2 Button onClick */
class TuningString2Listener implements View.OnClickListener {
	final TuningScreen screen;

	TuningString2Listener(TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Logger.log(TuningScreen.tag, "Button String2/A0 clicked ");
		screen.stopSound();
		screen.playSound(2);
	}
}
