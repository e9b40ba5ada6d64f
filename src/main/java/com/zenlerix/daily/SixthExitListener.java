/*
 * Exit button handler bound by SixthCollectListener on the timer dialog. It closes that dialog and
 * finishes the task activity, reaching both through the collect listener's task listener.
 */
package com.zenlerix.daily;

import android.view.View;

public class SixthExitListener  implements View.OnClickListener{

    public final SixthCollectListener collectListener;

    public SixthExitListener(SixthCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the timerDialog
        collectListener.listener.taskActivity.timerDialog.dismiss();
        // Finish the task activity
        collectListener.listener.taskActivity.finish();
    }
}
