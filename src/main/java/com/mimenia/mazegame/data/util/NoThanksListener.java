/*
 * Handles the decline button of the last-level prompt; it only dismisses the dialog and stores no
 * preference.
 */
package com.mimenia.mazegame.data.util;

import android.app.Dialog;
import android.view.View;

 class NoThanksListener implements View.OnClickListener {
    
    private final Dialog dialog;
    
    NoThanksListener(Dialog d){
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
    }

}
