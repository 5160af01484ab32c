/*
 * A click listener that has its owner remove dialog 7; the owner is set once, at construction.
 */
package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialog7ClickListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialog7ClickListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Always removes dialog 7, whichever button was pressed.
		owner.removeDialog(7);		
	}
}
