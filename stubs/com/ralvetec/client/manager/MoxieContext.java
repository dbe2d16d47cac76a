// Stand-in for the Moxie (ralvetec) bill-import SDK's task context, handed to MoxieCallBack with each
// result. The SDK's login screens are not rebuilt here: finish() only marks the task's UI as closed.
package com.ralvetec.client.manager;

import android.app.Activity;

public final class MoxieContext {
    private final Activity activity;
    private boolean finished;

    MoxieContext(Activity activity) {
        this.activity = activity;
    }

    /** The activity that started the task. */
    public Activity getActivity() {
        return activity;
    }

    /** Closes the SDK's screens of this task. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
