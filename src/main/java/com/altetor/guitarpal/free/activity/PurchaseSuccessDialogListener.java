package com.altetor.guitarpal.free.activity;

import android.content.DialogInterface;

class PurchaseSuccessDialogListener implements DialogInterface.OnClickListener {
	final GooglePurchaseListener purchaseListener;

	PurchaseSuccessDialogListener(GooglePurchaseListener purchaseListener) {
		this.purchaseListener = purchaseListener;
	}

	/** Call back when purchase succeed popup is closed (on button click) */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		purchaseListener.upgradeScreen.finish();

	}

}
