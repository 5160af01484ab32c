/*
 * OK-button listener for dialog 1 of BaseDialogActivity.
 */
package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

/**
 * Remove the popup on button click
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final  BaseDialogActivity dialogActivity;

	DialogDismissListener(BaseDialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// removeDialog discards the cached dialog instead of only hiding it, so the next
		// showDialog(1) rebuilds it with the current message.
		dialogActivity.removeDialog(1);
	}
}
