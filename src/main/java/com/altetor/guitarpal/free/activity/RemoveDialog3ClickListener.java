/*
 * Dialog button handler that asks its BaseDialogActivity to remove dialog 3, whichever button was
 * pressed.
 */
package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class RemoveDialog3ClickListener implements DialogInterface.OnClickListener{

	final BaseDialogActivity owner;
	
	RemoveDialog3ClickListener(BaseDialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.removeDialog(3);
	}
}
