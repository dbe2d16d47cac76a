/*
 * Tracks one usage session: its id, creation, pause and end times, the total time per activity
 * name, and the upload and download traffic used. Traffic is counted by keeping a baseline of the
 * device counters and adding the change since that baseline on each activity or termination. A
 * session is either started fresh from a time or rebuilt from the JSON that toJson(true) and
 * toString produce.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionData {

    private String sessionId;
    private long createTime;
    private long terminateTime;
    private long pauseTime;
    private long upTraffic;
    private long downTraffic;
    private long beginUpTraffic;
    private long beginDownTraffic;
    private HashMap<String, Long> activities = new HashMap<String, Long>();

    /**
     * reset runs first, so any optional key that is absent keeps what reset set: zero traffic,
     * baselines from the live counters, and pauseTime from createTime. A missing required key
     * ("createTime", "session", "terminateTime" or "activity") throws, is logged, and leaves the
     * fields read so far.
     */
    public SessionData(Context context, String json) {
        try {
            JSONObject logJson = new JSONObject(json);
            this.createTime = fixTime(logJson.getLong("createTime"));
            this.reset(context, this.createTime);
            this.sessionId = logJson.getString("session");

            this.terminateTime = fixTime(logJson.getLong("terminateTime"));
            if(logJson.has("pauseTime")) {
                this.pauseTime = fixTime(logJson.getLong("pauseTime"));
            } else {
                this.pauseTime = this.createTime;
            }

            if(logJson.has("dntr")) {
                this.downTraffic = logJson.getLong("dntr");
            }

            if(logJson.has("uptr")) {
                this.upTraffic = logJson.getLong("uptr");
            }

            if(logJson.has("beginDntr")) {
                this.beginDownTraffic = logJson.getLong("beginDntr");
            }

            if(logJson.has("beginUptr")) {
                this.beginUpTraffic = logJson.getLong("beginUptr");
            }

            JSONObject activities = logJson.getJSONObject("activity");
            Iterator iterator = activities.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                this.activities.put(key, Long.valueOf(activities.getLong(key)));
            }
        } catch (JSONException e) {
            CommonUtil.logError("Term", "", e);
        }

    }

    public SessionData(Context context, long currentTime) {
        this.reset(context, currentTime);
    }

    private static long keepTime(long time) {
        return time;
    }

    private static long fixTime(long time) {
        return time;
    }

    /**
     * Only the full form with withBeginTraffic true carries the baselines and pauseTime, and only
     * that form restores the session exactly through the JSON constructor.
     */
    public JSONObject toJson(boolean withBeginTraffic) {
        JSONObject json = new JSONObject();
        JSONObject activity = new JSONObject();
        Iterator<String> iterator = activities.keySet().iterator();

        try {
            while(iterator.hasNext()) {
                String key = iterator.next();
                activity.put(key, activities.get(key));
            }

            json.put("session", sessionId);
            json.put("dntr", downTraffic);
            json.put("uptr", upTraffic);
            if(withBeginTraffic) {
                json.put("beginDntr", beginDownTraffic);
                json.put("beginUptr", beginUpTraffic);
                json.put("pauseTime", pauseTime);
            }

            json.put("createTime", keepTime(createTime));
            json.put("terminateTime", keepTime(terminateTime));
            json.put("activity", activity);
        } catch (JSONException ex) {
            CommonUtil.logError("Term", "", ex);
        }

        return json;
    }

    /**
     * Moves the baseline to the current counters without adding anything to the totals.
     */
    public void syncTraffic(Context context) {
        HashMap<String, Long> networkStats = CommonUtil.getTrafficStats(context);
        beginDownTraffic = networkStats.get("dn");
        beginUpTraffic = networkStats.get("up");
    }

    /**
     * Clears the activity times and traffic totals but leaves sessionId and terminateTime
     * untouched.
     */
    public void reset(Context context, long currentTime) {
        if(activities == null) {
            activities = new HashMap<String, Long>();
        } else {
            activities.clear();
        }

        pauseTime = upTraffic = downTraffic = 0L;
        createTime = currentTime;
        pauseTime = currentTime;
        HashMap<String, Long> networkStats = CommonUtil.getTrafficStats(context);
        beginDownTraffic = networkStats.get("dn");
        beginUpTraffic = networkStats.get("up");
    }

    /**
     * Durations add up per name: with "Main" at 5000, adding 3000 stores 8000, while a new name is
     * stored with 3000 alone.
     */
    public void addActivity(Context context,String activityName, long activityTime, long pauseTime) {
        this.pauseTime = pauseTime;
        Long recordedTime = 0L;
        if(activities.containsKey(activityName))
            recordedTime = activities.get(activityName) + activityTime;
        else {
            recordedTime = activityTime;
        }
        activities.put(activityName, recordedTime);
        updateTraffic(context);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isSessionIdEmpty() {
        return TextUtils.isEmpty(sessionId);
    }

    /**
     * 更新流量
     */
    protected void updateTraffic(Context context) {
        // With an up baseline of 1000 and a counter now at 1500, 500 is added to upTraffic and the
        // baseline becomes 1500. A negative change, meaning the counters went backwards, adds
        // nothing.
        HashMap<String, Long> networkStats = CommonUtil.getTrafficStats(context);

        long up = networkStats.get("up");
        long dn = networkStats.get("dn");

        long tmpUpTraffic = up - beginUpTraffic;
        long tmpDownTraffic = dn - beginDownTraffic;

        // 流量获取异常，重新设置为开始流量
        if(tmpUpTraffic < 0 || tmpDownTraffic < 0) {
            syncTraffic(context);
        } else {
            downTraffic += dn - beginDownTraffic;
            upTraffic += up - beginUpTraffic;
        }
        beginDownTraffic = dn;
        beginUpTraffic = up;
    }

    public void terminate(Context context, long terminateTime) {
        // A positive pauseTime wins over the time passed in. reset always sets pauseTime to its
        // start time, so the argument is used only when pauseTime is 0 or less.
        this.terminateTime = pauseTime > 0 ? pauseTime : terminateTime;
        updateTraffic(context);
    }

    @Override
    public String toString() {
        return this.toJson(true).toString();
    }
}
