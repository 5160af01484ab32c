package com.altetor.guitarpal.free.activity;

import android.os.AsyncTask;

class LoadChordImageTask extends AsyncTask{

	final ChordsScreen screen;

	LoadChordImageTask(ChordsScreen screen){
		this.screen = screen;
	}

	protected Object doInBackground(Object[] params) {
		// Bridges the raw AsyncTask call to the typed overload, so callers must pass an Integer
		// array.
		return doInBackground((Integer[])params);
	}

	protected Void doInBackground(Integer... positions) {
		// The position indexes the adapter's current image ids, and the image's resource name is
		// used as the sound name.
		String chordName = String.valueOf(screen.getResources().getResourceEntryName(ChordsScreen.chordAdapter.imageIds[positions[0].intValue()]));				

		screen.playSound(chordName);
		
		return null;
	}
}
