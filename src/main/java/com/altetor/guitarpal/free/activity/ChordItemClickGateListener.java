/*
 * Item click handler that plays a chord only when ChordsScreen.chordMode is 1, by starting a
 * LoadChordImageTask for the clicked position. In any other mode it shows the upgradeForAllChords
 * text as a short toast.
 */
package com.altetor.guitarpal.free.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.altetor.guitarpal.free.R;

class ChordItemClickGateListener implements AdapterView.OnItemClickListener{

	final ChordsScreen screen;

	ChordItemClickGateListener(ChordsScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView, int position,
			long id) {
		if(ChordsScreen.chordMode == 1){
			new LoadChordImageTask(screen).execute(position);
		}else{
			Toast.makeText(screen, screen.getString(R.string.upgradeForAllChords), Toast.LENGTH_SHORT).show();
		}
	}
}
