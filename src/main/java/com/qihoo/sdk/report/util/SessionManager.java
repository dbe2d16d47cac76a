/*
 * Keeps the current reporting session in persisted tag storage under the "QH_SDK_sessionID" group:
 * an id, a JSON snapshot of session data and the time it was last saved. refreshSession compares
 * the elapsed time with the configured timeout. Past the timeout it ends the old session, sends it
 * if the data filter allows, creates a new one and bumps the total and daily counters.
 * recordActivity appends activities to the stored snapshot. A single-permit semaphore guards the
 * reads and the rollover.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.network.NetworkUtil;
import com.qihoo.sdk.report.storage.ReportSender;

import java.util.concurrent.Semaphore;

public class SessionManager {
    /**
     * Every finally block releases only when no permit is left, so the count never rises above
     * one.
     */
    private static Semaphore sessionLock = new Semaphore(1);

    /**
     * Returns the stored id, or "" when none is saved or reading fails, so callers never get null.
     */
    public static String getSessionId(Context context) {
        try {
            sessionLock.acquire();
            String sessionId = TagCache.getString("QH_SDK_sessionID", context, "session_id", null, true);
            if(sessionId != null){
                // The finally block still runs on this early return and gives the permit back.
                return sessionId;
            }
        } catch (Exception e) {
            if (CommonUtil.hasFlag(AppInfo.getLogLevel(context), 2))
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
            CommonUtil.logError("Session", "", e);
        }finally{
            if (sessionLock.availablePermits() == 0)
                sessionLock.release();
        }

        return "";
    }

    /**
     * Does nothing until a snapshot exists, for example before refreshSession has created the
     * first session. The write-back below happens outside the lock.
     */
    public static void recordActivity(Context context, String activity, long activityTime, long visitTime) {
        SessionData sessionData=loadSession(context);
        if(sessionData==null){
            return;
        }

        sessionData.addActivity(context,activity,activityTime,visitTime);

        TagCache.saveString("QH_SDK_sessionID", context, "session_json", sessionData.toString(), true);
        CommonUtil.logDebug("Session", sessionData.toString());
    }

    /**
     * Returns true only when a new session was created. Example: last save at 1,000, current time
     * 40,000 and timeout 30,000 give passMillis 39,000, which is over the timeout, so the session
     * rolls over. With no saved time the stored value reads as 0, so any currentTime above the
     * timeout starts a session.
     */
    public static boolean refreshSession(Context context, long currentTime) {
        long lastSessionTime = TagCache.getLong("QH_SDK_sessionID", context, "session_save_time", 0L, true);
        long passMillis = currentTime - lastSessionTime;
        long sessionTimeout = AppInfo.getSessionTimeout(context);
        CommonUtil.logDebug("Session", "上次会话时间为" + lastSessionTime + ",已经过" + passMillis + "-" + sessionTimeout);

        if(passMillis > sessionTimeout) {
            try {
                // The old session is loaded before acquiring the lock because loadSession takes
                // the same semaphore, and a Semaphore is not reentrant, so the other order would
                // block this thread forever.
                SessionData oldSession = loadSession(context);
                sessionLock.acquire();
                CommonUtil.logDebug("Session", "Session已超时" + passMillis + "毫秒，生成新Session，SessionContinueMillis=" + sessionTimeout);

                if(oldSession != null && !oldSession.isSessionIdEmpty()){
                    oldSession.terminate(context,currentTime);

                    // When flag 12 is off the old session is dropped unsent, but a new one is
                    // still created.
                    if(AppInfo.getDataFilter(context).isEnabled(12)){
                        CommonUtil.logDebug("Session", oldSession.toJson(false).toString());
                        ReportSender.sendSession(context, oldSession.toJson(false));

                        // An upload starts at once only when reporting is enabled and the network
                        // is available; otherwise the session is just logged.
                        if (QHConfig.isEnabled(context) && CommonUtil.checkNetworkAvailable(context))
                            CommonUtil.startReporting(context, true);
                        else {
                            CommonUtil.logDebug("Session", oldSession.toString());
                        }
                    }
                }

                createSession(context, currentTime);

                try {
                    TagCache.removeTag(context, "prePage");
                    TagCache.removeTag(context, "PageDepths");
                    NetworkUtil.mFirstLaunch = true;

                    long totalSession = TagCache.getLong(context, "TotalSession", 0L);
                    long todaySession = TagCache.getLong(context, "TodaySession", 0L);
                    totalSession++;
                    // On a new day the daily count restarts at 1. Example: total 5 and today 3
                    // from yesterday become total 6 and today 1.
                    if(!TimeCache.isSameDate(context, TimeCache.TimeKey.TodayNumber.name())) {
                        TimeCache.setCurrentDate(context, TimeCache.TimeKey.TodayNumber.name());
                        todaySession = 1L;
                    } else {
                        todaySession++;
                    }

                    TagCache.saveLong(context, "TotalSession", totalSession);
                    TagCache.saveLong(context, "TodaySession", todaySession);
                    HeaderBuilder.putHeaderValue(context, CommonUtil.getAppKey(context), "ls", Long.valueOf(totalSession));
                    HeaderBuilder.putHeaderValue(context, CommonUtil.getAppKey(context), "ts", Long.valueOf(todaySession));
                } catch (Exception ignored) {
                    // failures while updating the counters still count as a new session
                }
                return true;
            } catch (OutOfMemoryError e) {
                CommonUtil.logError("Session", "", e);
            } catch (Exception e) {
                if (CommonUtil.hasFlag(AppInfo.getLogLevel(context), 2)) {
                    QHStatAgent.reportError(context, CommonUtil.getStackTraceString(e), "dcsdk");
                }
                CommonUtil.logError("Session", "", e);
            } finally {
                if(sessionLock.availablePermits() == 0){
                    sessionLock.release();
                }
            }
        } else if(passMillis > 10000){
            CommonUtil.logDebug("Session", "Session已重新记录当前流量，time=" + passMillis);
            SessionData oldSession = loadSession(context);
            if(oldSession != null && !oldSession.isSessionIdEmpty()){
                oldSession.syncTraffic(context);
            }
        }
        return false;
    }

    /**
     * Returns null when no snapshot is stored or when reading or parsing it throws.
     */
    public static SessionData loadSession(Context context) {
        try {
            sessionLock.acquire();
            String load = TagCache.getString("QH_SDK_sessionID", context, "session_json", null, true);
            if (load == null) {
                return null;
            }
            return new SessionData(context, load);
        } catch (Exception ex) {
            if (CommonUtil.hasFlag(AppInfo.getLogLevel(context), 2)) {
                QHStatAgent.reportError(context, CommonUtil.getStackTraceString(ex), "dcsdk");
            }
            CommonUtil.logError("Session", "", ex);
            return null;
        } finally {
            if(sessionLock.availablePermits() == 0){
                sessionLock.release();
            }
        }
    }

    /**
     * Within this class only createSession calls this method, so refreshSession measures the
     * timeout from session creation unless other callers update the time.
     */
    public static void saveSessionTime(Context context, long time) {
        try {
            TagCache.saveLong("QH_SDK_sessionID", context, "session_save_time", time, true);
            CommonUtil.logDebug("Session", "更新会话时间为" + time);
        } catch (Exception ex) {
            CommonUtil.logError("Session", "", ex);
        }
    }

    private static SessionData createSession(Context context, long currentTime) {
        String appKey = CommonUtil.getAppKey(context);
        String deviceInfo = CommonUtil.getDeviceIdentifier(context);
        SessionData session = new SessionData(context, currentTime);

        // The id is the MD5 hex of the app key, the device identifier and the creation time joined
        // together, so sessions on one device differ by their creation millisecond.
        String sessionId = Md5Util.md5Hex(appKey + deviceInfo + currentTime);
        session.setSessionId(sessionId);
        // The bare id is stored apart from the snapshot so getSessionId can read it without
        // parsing JSON.
        TagCache.saveString("QH_SDK_sessionID", context, "session_json", session.toString(), true);
        TagCache.saveString("QH_SDK_sessionID", context, "session_id", sessionId, true);
        saveSessionTime(context, currentTime);
        return session;
    }
}
