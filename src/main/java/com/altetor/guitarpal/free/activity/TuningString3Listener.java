/*
 * Click handler for string button 3. It stops the current sound, then plays sound index 3 through
 * TuningScreen.playSound.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

/** Call back for String 3 Button onClick */
class TuningString3Listener implements View.OnClickListener {
	final TuningScreen screen;

	TuningString3Listener(TuningScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Logger.log(TuningScreen.tag, "Button String3/D0 clicked");
		screen.stopSound();
		screen.playSound(3);
	}
}
