/*
 * Handles the rate button: when it holds an editor, it stores dontshowagain as true and commits,
 * then opens the app's market page through an ACTION_VIEW intent and dismisses the dialog.
 */
package com.mimenia.mazegame.data.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

 class RateListener implements View.OnClickListener {
	
	private final Context context;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	
	RateListener(SharedPreferences.Editor editor, Context context, Dialog dialog){
		this.editor = editor;
		this.context = context;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mimenia.mazegame")));
		dialog.dismiss();
		
	}

}
