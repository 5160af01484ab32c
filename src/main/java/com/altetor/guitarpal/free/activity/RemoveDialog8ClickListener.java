/*
 * A click listener that has its owner remove dialog 8; the owner is set once, at construction.
 */
package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialog8ClickListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialog8ClickListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Always removes dialog 8, whichever button was pressed.
		owner.removeDialog(8);		
	}

}
