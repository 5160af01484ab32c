package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialogWhichListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialogWhichListener(BaseDialogActivity func){
		owner = func;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The clicked button's value is passed on as the dialog id.
		owner.removeDialog(id);		
	}

}
