// Stand-in for the Moxie (ralvetec) bill-import SDK's task callback, which the SDK calls with the task's
// results and errors. Written from its caller, com.qihoo.tcmoxie.MoxieHelper.
package com.ralvetec.client.manager;

import com.ralvetec.client.exception.MoxieException;

public abstract class MoxieCallBack {
    /** A result of the running task; returns true when the app has taken it and the task is over. */
    public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
        return false;
    }

    /** The SDK ran into an error while the task ran. */
    public void onError(MoxieContext moxieContext, MoxieException moxieException) {
    }
}
