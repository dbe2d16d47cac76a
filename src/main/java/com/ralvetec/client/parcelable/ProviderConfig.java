/*
 * Mutable provider settings of URL and display strings, two timeouts and a cookie list, which can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, and ProviderConfigCreator calls that constructor through
 * CREATOR. Cookies are not parcelled, so a rebuilt copy has null cookies.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ProviderConfig implements Parcelable {

    /**
     * The Parcelable framework finds this static field by name to recreate instances; the static
     * block sets it to a ProviderConfigCreator.
     */
    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new ProviderConfigCreator();
    }

    private int connectTimeout;
    private List cookies;
    private String hostName;
    private String iconUrl;
    private String logo;
    private String loginJsUrl;
    private String loginUrl;
    private int readTimeout;
    private String title;
    private String userAgent;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Defaults are connectTimeout 25, readTimeout 30 and an empty title; cookies and every other
     * string start as null.
     */
    public ProviderConfig() {
        this.connectTimeout = 25;
        this.readTimeout = 30;
        this.title = "";
        this.cookies = null;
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

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setCookies(List cookies) {
        this.cookies = cookies;
    }


    public final String getHostName() {
        return this.hostName;
    }

    public final String getLoginUrl() {
        return this.loginUrl;
    }

    public final String getLoginJsUrl() {
        return this.loginJsUrl;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final List getCookies() {
        return this.cookies;
    }

    /**
     * Writes nine values in a fixed order: five strings, the two timeouts, then title and iconUrl.
     * The Parcel constructor must read them back in exactly this order, so any new field has to be
     * added to both at the same position.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.hostName);
        parcel.writeString(this.loginUrl);
        parcel.writeString(this.loginJsUrl);
        parcel.writeString(this.userAgent);
        parcel.writeString(this.logo);
        parcel.writeInt(this.connectTimeout);
        parcel.writeInt(this.readTimeout);
        parcel.writeString(this.title);
        parcel.writeString(this.iconUrl);
    }

    /**
     * Applies the same defaults as the no-argument constructor and then overwrites every field
     * except cookies from the parcel, so the parcelled values win; a title written as null reads
     * back as null, not "".
     */
    protected ProviderConfig(Parcel parcel) {
        this.connectTimeout = 25;
        this.readTimeout = 30;
        this.title = "";
        this.cookies = null;
        this.hostName = parcel.readString();
        this.loginUrl = parcel.readString();
        this.loginJsUrl = parcel.readString();
        this.userAgent = parcel.readString();
        this.logo = parcel.readString();
        this.connectTimeout = parcel.readInt();
        this.readTimeout = parcel.readInt();
        this.title = parcel.readString();
        this.iconUrl = parcel.readString();
    }
}
