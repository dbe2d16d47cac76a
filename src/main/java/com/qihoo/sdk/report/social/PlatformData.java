package com.qihoo.sdk.report.social;

/**
 * A user's account on a social platform, for ReportBuilder.buildUserProfile.
 */
public class PlatformData {

    public enum Platform {
        WEIBO, WECHAT, QQ
    }

    public enum Gender {
        MALE, FEMALE
    }

    private final long time;
    private final Platform platform;
    private final String uid;
    private final String wid;
    private final String name;
    private final Gender gender;

    public PlatformData(long time, Platform platform, String uid, String wid, String name, Gender gender) {
        this.time = time;
        this.platform = platform;
        this.uid = uid;
        this.wid = wid;
        this.name = name;
        this.gender = gender;
    }

    public long getTime() {
        return time;
    }

    public Platform getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public String getWid() {
        return wid;
    }

    public String getName() {
        return name;
    }

    public Gender getGender() {
        return gender;
    }
}
