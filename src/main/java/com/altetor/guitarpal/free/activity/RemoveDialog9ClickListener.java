package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialog9ClickListener implements DialogInterface.OnClickListener{
	
	final BaseDialogActivity owner;
	
	RemoveDialog9ClickListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int buttonId) {
		// Removes the error dialog (9), so the next error builds it anew with its own message.
		owner.removeDialog(9);		
	}
}
