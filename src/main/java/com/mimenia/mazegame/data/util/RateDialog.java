/*
 * Shows the rating prompts. Unless the user has opted out, showRateIfDue counts launches in
 * private preferences and records the time of the first launch. From the third launch on, once
 * three days have passed, it opens the three-button prompt, which reads its texts through the Game
 * kept in a static field. showLastLevelPrompt shows a two-button version, guarded by a Settings
 * flag.
 */
package com.mimenia.mazegame.data.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimenia.mazegame.framework.Game;

public class RateDialog {

	/**
	 * Set by showRateIfDue; showRatePrompt reads its texts through it, so calling showRatePrompt
	 * before a game has been stored throws.
	 */
	private static Game resources = null;
	
	public static void showRateIfDue(Context context, Game game) {
		SharedPreferences preferences = context.getSharedPreferences(
								"bomberballmaze", Context.MODE_PRIVATE);
		
		if (!(preferences.getBoolean("dontshowagain", false))) {
			
			resources = game; 
			SharedPreferences.Editor editor = preferences.edit();
			
			// The incremented count is saved on every call, whether or not the prompt appears,
			// because the single commit below runs in both cases.
			long launch_count = preferences.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			
			Long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
			
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}
			
			// 3*24*60*60*1000 is 259,200,000 ms, which is three days and fits in an int. Remind
			// later stores nothing, so once both conditions hold the prompt reappears on every
			// launch until rate or no thanks sets dontshowagain.
			if (launch_count >= 3) {
				if (System.currentTimeMillis() >= 
					date_firstLaunch + (3*24*60*60*1000))
					showRatePrompt(context, editor);
			}
			
			editor.commit();
		}
	}
	
	public static void showRatePrompt(Context context, 
			                           final SharedPreferences.Editor editor ) {
		
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Bomber Ball Maze " + resources.readText("rate2"));
		final LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv = new TextView(context);
		tv.setText(resources.readText("enjoy_playing"));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		linear.addView(tv);
		
		final Button okButton = new Button(context);
		okButton.setText(resources.readText("rate"));
		// The rate and no thanks listeners share this editor and commit dontshowagain themselves
		// when clicked.
		okButton.setOnClickListener(new RateListener(editor, context, dialog));
		linear.addView(okButton);
		
		
		final Button remindLaterButton = new Button(context);
		remindLaterButton.setText(resources.readText("remind_later"));
		remindLaterButton.setOnClickListener(new RemindLaterListener(dialog));
		linear.addView(remindLaterButton);

		
		final Button dontShowAgainButton = new Button(context);
		dontShowAgainButton.setText(resources.readText("no_thanks"));
		dontShowAgainButton.setOnClickListener(new DontShowAgainListener(editor, dialog));
		linear.addView(dontShowAgainButton);

		
		dialog.setContentView(linear);
		dialog.show();
		
	}
	
	public static void showLastLevelPrompt(Context context, Settings settings, Game game) {
		if (!settings.getLastLevelDialog()) {
			// The flag is set before the dialog is built, so the prompt counts as shown whichever
			// button is pressed.
			settings.markLastLevelDialogShown();
			
			final Dialog dialog = new Dialog(context);
			dialog.setTitle("Bomber Ball Maze " + game.readText("rate2"));
			final LinearLayout linear = new LinearLayout(context);
			linear.setOrientation(LinearLayout.VERTICAL);
			
			TextView tv = new TextView(context);
			tv.setText(game.readText("last_level"));
			tv.setWidth(300);
			tv.setPadding(4, 0, 4, 10);
			linear.addView(tv);
			
			final Button okButton = new Button(context);
			okButton.setText(game.readText("rate"));
			// A null editor means that rating from this prompt does not set dontshowagain.
			okButton.setOnClickListener(new RateListener(null, context, dialog));
			linear.addView(okButton);
			
			final Button cancelButton = new Button(context);
			cancelButton.setText(game.readText("no_thanks"));
			cancelButton.setOnClickListener(new NoThanksListener(dialog));
			linear.addView(cancelButton);

			
			dialog.setContentView(linear);
			dialog.show();
		}
	}
	

}
