/*
 * Dialog button handler that asks its BaseDialogActivity to remove dialog 6, whichever button was
 * pressed.
 */
package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialog6ClickListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialog6ClickListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.removeDialog(6);
	}
}
