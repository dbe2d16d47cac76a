/*
 * Stores millisecond timestamps and day-of-year numbers through TagCache under string keys,
 * usually the names of TimeKey values. These stored values answer two checks: whether enough
 * seconds have passed since a time was recorded, and whether a date was already set today.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;

import java.util.Calendar;

public class TimeCache {
    public static void recordTime(Context context, String cacheKey) {
        TagCache.saveLong(context, cacheKey, System.currentTimeMillis());
    }

    /**
     * An unrecorded key reads as 0, so the interval counts as elapsed the first time.
     */
    public static boolean isIntervalElapsed(Context context, String cacheKey, long maxSeconds) {
        long lastTime = TagCache.getLong(context, cacheKey, 0L);
        long spaceTime = (System.currentTimeMillis() - lastTime)/1000L;
        CommonUtil.logDebug("TimeCache", "checkInterval:" + cacheKey + "," + spaceTime + "-" + maxSeconds);
        return spaceTime >= maxSeconds;
    }

    /**
     * Only the day of the year is compared, not the year. An unset key reads 0 and never matches,
     * because days start at 1.
     */
    public static boolean isSameDate(Context context, String cacheKey) {
        long lastDay = TagCache.getLong(context, cacheKey, 0L);
        long currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        CommonUtil.logDebug("TimeCache", "checkDateIsSame:" + cacheKey + "," + currentDay + "-" + lastDay);
        return currentDay == lastDay;
    }

    public static void setCurrentDate(Context context, String cacheKey) {
        long currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        CommonUtil.logDebug("TimeCache", "setCurrentDate:" + cacheKey + "," + currentDay);
        TagCache.saveLong(context, cacheKey, currentDay);
    }

    public static enum TimeKey {
        SurvivalSendTime,
        SurvivalSendDate,
        SurvivalSaveDate,
        LastSendDate,
        LastSendTime,

        TodayNumber,

        //控制信息
        ControlUpdateTime,

        StartDate,

        TodayExceptionDate;
    }
}
