/*
 * Stores timestamps in ReportCache under string keys and compares them with the current time.
 * recordTime and checkInterval use epoch milliseconds, while recordDate and checkSameDate use
 * day-of-year numbers, so each key must be written and read by the matching pair.
 */
package com.qihoo.qpush.report.util;

import android.content.Context;

import java.util.Calendar;

/** 时间缓存
 */
public class TimeCache {

    // 时间缓存KEY
    public static enum TimeKey{
        SurvivalSendTime,
        SurvivalSendDate,
        SurvivalSaveDate,
        LastSendDate,
        LastSendTime,
        TodayNumber,
        ControlUpdateTime,
        StartDate,
        TodayExceptionDate
    }

    /**
     * 保存当前时间
     */
    public static void recordTime(Context context, String key){
        ReportCache.putLong(context, key, System.currentTimeMillis());
    }

    /**
     * 检测时间 检查当前时间与上次记录的时间差是否不小于指定的时间（seconds）
     */
    public static boolean checkInterval(Context context, String key, long seconds){
        long beforeTime = ReportCache.getLong(context, key, 0l);
        long nowTime = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds. A key never recorded reads as 0, so the
        // difference is huge and the check passes.
        long offSet = (nowTime - beforeTime) / (1000);
        CommonUtil.logDebug("TimeCache", "checkInterval:" + key + "," + offSet +"-" + seconds);

        return offSet >= seconds;
    }

    /**
     * 检测时间 检测当前的日期与上次记录的日期是否为同一天
     */
    public static boolean checkSameDate(Context context, String key){
        long beforeDate = ReportCache.getLong(context, key, 0l);
        // DAY_OF_YEAR starts at 1, so a missing key (0) never matches. The year is not stored.
        long nowDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        CommonUtil.logDebug("TimeCache", "checkDateIsSame:" + key + "," + nowDate +"-" + beforeDate);

        return nowDate == beforeDate;
    }

    /**
     * 记录当前时间（天)
     */
    public static void recordDate(Context context, String key){
        long nowDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        CommonUtil.logDebug("TimeCache", "setCurrentDate:" + key + "," + nowDate);

        ReportCache.putLong(context, key, nowDate);
    }
}
