package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialogWithIdListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialogWithIdListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Always removes dialog 7, whichever button was pressed.
		owner.removeDialog(7);		
	}
}
