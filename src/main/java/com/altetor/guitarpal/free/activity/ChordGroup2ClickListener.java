/*
 * Click handler for a chord group button: it selects group 2 on the ChordsScreen, logs the click,
 * then highlights the clicked button by its view id.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;

import com.altetor.common.android.util.Logger;

class ChordGroup2ClickListener implements View.OnClickListener{

	final ChordsScreen screen;

	ChordGroup2ClickListener(ChordsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void onClick(View view) {
		screen.selectChordGroup(2);
		Logger.log(ChordsScreen.className, "Button BTN_ID_CHORDGROUP_2 clicked");
		screen.highlightGroup(view.getId());						
	}
}
