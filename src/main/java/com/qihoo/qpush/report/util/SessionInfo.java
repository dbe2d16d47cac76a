package com.qihoo.qpush.report.util;

import android.content.Context;

/**
 * The session id records are filed under: the one the app's QDAS (com.qihoo.sdk.report.util.SessionManager) keeps
 * in the same preferences, or "" when there is none.
 */
public class SessionInfo {

    public static String getSession(Context context) {
        return SharedPrefs.getString("QH_SDK_sessionID", context, "session_id", "", true);
    }
}
