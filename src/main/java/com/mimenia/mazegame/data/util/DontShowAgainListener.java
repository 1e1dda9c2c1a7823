/*
 * Handles the decline button: when it holds an editor, it stores dontshowagain as true and
 * commits, so showRateIfDue stops prompting, and then it dismisses the dialog.
 */
package com.mimenia.mazegame.data.util;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener {
	
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	
	DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog){
		this.editor = editor;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		dialog.dismiss();
		
	}

}
