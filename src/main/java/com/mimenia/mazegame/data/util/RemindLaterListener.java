/*
 * Only dismisses the dialog and stores nothing, so showRateIfDue prompts again on the next due
 * launch.
 */
package com.mimenia.mazegame.data.util;

import android.app.Dialog;
import android.view.View;

 class RemindLaterListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	RemindLaterListener(Dialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
