/*
 * Click handler for string button 4. It stops the current sound, then plays sound index 4 through
 * TuningScreen.playSound.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 4 Button onClick */
class TuningString4Listener implements View.OnClickListener {
	final TuningScreen screen;

	TuningString4Listener(final TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Logger.log(TuningScreen.tag, "Button String4/G1 clicked");
		screen.stopSound();
		screen.playSound(4);
	}
}
