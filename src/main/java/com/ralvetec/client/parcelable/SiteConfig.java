/*
 * Mutable site settings made of URL and display strings, two timeouts, an enabled switch and two
 * lists, which can be passed as a Parcelable. Only the strings, the timeouts and the switch go
 * into the parcel; cookies and extraList stay in memory, so a copy rebuilt through
 * SiteConfigCreator has both lists null. toString shows a subset of the fields for logging.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SiteConfig implements Parcelable {

    private int connectTimeout;
    private boolean enabled;
    private List extraList;
    private String hostName;
    private String logo;
    private String logoUrl;
    private String loginJsUrl;
    private String loginUrl;
    private int readTimeout;
    private String sourceUrl;
    private String userAgent;
    private List cookies;

    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new SiteConfigCreator();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Every string starts as "" rather than null, the timeouts are 25 and 30, enabled is false and
     * both lists are null.
     */
    public SiteConfig() {
        this.hostName = "";
        this.loginUrl = "";
        this.loginJsUrl = "";
        this.userAgent = "";
        this.logo = "";
        this.sourceUrl = "";
        this.logoUrl = "";
        this.connectTimeout = 25;
        this.readTimeout = 30;
        this.enabled = false;
        this.cookies = null;
        this.extraList = null;
    }

    /**
     * Prints only hostName, both login URLs, logo and the user agent; sourceUrl, logoUrl, the
     * timeouts, enabled and the lists are left out.
     */
    @Override
    public final String toString() {
        return "{" +
                ", hostName='" + this.hostName + "'" +
                ", loginUrl='" + this.loginUrl + "'" +
                ", loginJsUrl='" + this.loginJsUrl + "'" +
                ", logo='" + this.logo + "'" +
                ", userAgentStr='" + this.userAgent + "'" +
                '}';
    }

    public final void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public final void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public final void setLoginJsUrl(String loginJsUrl) {
        this.loginJsUrl = loginJsUrl;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCookies(List cookies) {
        this.cookies = cookies;
    }

    public final void setExtraList(List extraList) {
        this.extraList = extraList;
    }


    public final String getLoginUrl() {
        return this.loginUrl;
    }

    public final String getLoginJsUrl() {
        return this.loginJsUrl;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List getCookies() {
        return this.cookies;
    }

    public final List getExtraList() {
        return this.extraList;
    }


    /**
     * Writes in this order: seven strings, connectTimeout, readTimeout, then enabled. The Parcel
     * constructor reads the same sequence, so both must change together.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.hostName);
        parcel.writeString(this.loginUrl);
        parcel.writeString(this.loginJsUrl);
        parcel.writeString(this.userAgent);
        parcel.writeString(this.logo);
        parcel.writeString(this.sourceUrl);
        parcel.writeString(this.logoUrl);
        parcel.writeInt(this.connectTimeout);
        parcel.writeInt(this.readTimeout);
        // enabled is sent as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }

    /**
     * Unlike the no-argument constructor, this one sets no defaults first: strings written as null
     * read back as null, and cookies and extraList stay null.
     */
    protected SiteConfig(Parcel parcel) {
        this.hostName = parcel.readString();
        this.loginUrl = parcel.readString();
        this.loginJsUrl = parcel.readString();
        this.userAgent = parcel.readString();
        this.logo = parcel.readString();
        this.sourceUrl = parcel.readString();
        this.logoUrl = parcel.readString();
        this.connectTimeout = parcel.readInt();
        this.readTimeout = parcel.readInt();
        // Any nonzero byte counts as true.
        this.enabled = parcel.readByte() != 0;
    }
}
