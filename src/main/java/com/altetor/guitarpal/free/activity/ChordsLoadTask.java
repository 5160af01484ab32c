/*
 * Builds the ChordsScreen sound player on a background thread, then hides the chord progress bar
 * on the UI thread. The background step always returns true, so the bar is hidden whenever the
 * task completes.
 */
package com.altetor.guitarpal.free.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.sound.SoundSequencePlayer;

class ChordsLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final ChordsScreen screen;
	private LinearLayout progressBar;
	
	ChordsLoadTask(ChordsScreen screen){
		this.screen = screen;
	}
	
	protected void onPreExecute() {
		progressBar = (LinearLayout)screen.findViewById(R.id.chordLinProgressBar);
		
	}		
	
	protected Boolean doInBackground(Void... params) {
		screen.soundPlayer = new SoundSequencePlayer(screen);
		
		return true;
	}
	
	protected void onPostExecute(Boolean result) {
		//Stop activity indicator
		if(result){
			//Initialize the progress bar
			progressBar = (LinearLayout)screen.findViewById(R.id.chordLinProgressBar);
			progressBar.setVisibility(View.GONE);
		}
	}		
}
