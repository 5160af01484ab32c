/*
 * Base activity that shows modal alert dialogs through the platform's managed-dialog calls, with
 * the dialog text passed in the shared title and message fields. showMessageDialog sets those
 * fields and calls showDialog, which builds the dialog in onCreateDialog by its id. Ids 1 to 3 get
 * a message and an OK button; ids 5 to 9 get a title, a message and a Close button. Each id has
 * its own button listener. showErrorDialog formats an exception and shows it as dialog 9.
 */
package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.altetor.guitarpal.free.R;

/** Activity that can render popup dialogs */
public class BaseDialogActivity extends Activity {

	/** Popup title */
	protected String title = null;

	/** Popup Message */
	protected String message;

	Activity activity;
 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is added, so subclasses must call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar

		activity = this;

	}

	/**
	 * Displays message dialog popup
	 * 
	 * @param _title
	 *            dialog title
	 * @param _message
	 *            dialog message
	 */
	protected void showMessageDialog(int type, String _title, String _message) {
		// These fields are read only when onCreateDialog builds the dialog. A dialog id that was
		// already created and not removed is shown again with its old text.
		this.title = _title;
		this.message = _message;
		showDialog(type);
	}

	/**
	 * Displays error message dialog popup
	 * 
	 * @param error
	 *            the error to be rendered
	 */
	protected void showErrorDialog(Exception error) {
		String message = getString(R.string.sys_error_unexpected_intro);
		// With a null error only the intro string is shown. An IOException with message x appends
		// ". <desc>: x. <code>: java.io.IOException".
		if (error != null) {
			message += ". " + getString(R.string.sys_error_desc_message) + ": " + error.getMessage()
					+ ". " + getString(R.string.sys_error_desc_code) + ": " + error.getClass().getName();
		}

		showMessageDialog(9, getString(R.string.sys_error_header), message);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder;

		// Id 4 and any id outside 1 to 9 reach default and return null, so no dialog is built for
		// them.
		switch (id) {
		case 1:
			builder = new AlertDialog.Builder(this);
			// setCancelable(false) stops Back from closing the dialog, so only the button's
			// listener can end it.
			builder.setMessage(message).setCancelable(false)
					.setPositiveButton("OK", new DialogDismissListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new RemoveDialog2ClickListener(this));
			dialog = builder.create();
			break; 
		case 3:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new RemoveDialog3ClickListener(this));
			dialog = builder.create();
			break;			
		case 5:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new RemoveDialog5ClickListener(this));
			dialog = builder.create();
			break; 
		case 6:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Close", new RemoveDialog6ClickListener(this));
			dialog = builder.create();
			break; 
		case 7:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Close", new RemoveDialog7ClickListener(this));
			dialog = builder.create();
			break; 
		case 8:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Close", new RemoveDialog8ClickListener(this));
			dialog = builder.create();
			break; 
		case 9:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Close", new RemoveDialog9ClickListener(this));
			dialog = builder.create();
			break;  
		default:
			dialog = null;
			break;

		} 

		return dialog;
	}

}
