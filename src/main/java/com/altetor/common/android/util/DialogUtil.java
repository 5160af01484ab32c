package com.altetor.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

	/** Shows a message with one OK button that calls the given listener. */
	public static void showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", onClickListener).show();
	}
}
