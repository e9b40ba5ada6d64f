package com.zenlerix.daily;

import com.cooltechworks.views.ScratchTextView;

/**
 * Keeps a reference to the scratch screen whose card it was set on.
 */
public class RevealListener implements ScratchTextView.a {

    public final ScratchActivity activity;

    public RevealListener(ScratchActivity activity) {
        this.activity = activity;
    }
}
