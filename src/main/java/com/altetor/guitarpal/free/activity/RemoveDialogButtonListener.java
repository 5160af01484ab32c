package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialogButtonListener implements DialogInterface.OnClickListener{
	
	final DialogScreen owner;
	
	RemoveDialogButtonListener(DialogScreen func){
		owner = func;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int buttonId) {
		// The clicked button's value is passed on as the dialog id.
		owner.removeDialog(buttonId);		
	}
}
