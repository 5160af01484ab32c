/*
 * Background task that takes the first given position, finds the resource entry name of that image
 * in the shared chord adapter, and plays the sound by that name.
 */
package com.altetor.guitarpal.free.activity;

import android.os.AsyncTask;

class LoadChordImageTask extends AsyncTask<Integer, Void, Void>{

	final ChordsScreen screen;

	LoadChordImageTask(ChordsScreen screen){
		this.screen = screen;
	}

	protected Void doInBackground(Integer... positions) {
		String chordName = screen.getResources().getResourceEntryName(ChordsScreen.chordAdapter.imageIds[positions[0]]);				

		screen.playSound(chordName);
		
		return null;
	}
}
