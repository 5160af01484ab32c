/*
 * Item click handler with no mode check: every click starts a LoadChordImageTask for the clicked
 * position, which plays that chord off the UI thread.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;
import android.widget.AdapterView;

class ChordItemClickListener implements AdapterView.OnItemClickListener{

	final ChordsScreen screen;

	ChordItemClickListener(ChordsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView, int position,
			long id) {
		new LoadChordImageTask(screen).execute(position);
	}
}
