/*
 * Holds a list of sites with a title and subtitle and can be passed as a Parcelable; it writes
 * title, subtitle and then the list in that order and reads them back in the same order.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SiteList implements Parcelable {
    /**
     * Raw list written with writeList, so each element must be a value Parcel can write, such as a
     * Parcelable or a String.
     */
    public ArrayList sites;

    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new SiteListCreator();
    }

    private String subtitle = "";
    private String title = "";

    public SiteList() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeList(this.sites);
    }

    protected SiteList(Parcel parcel) {
        this.title = "";

        this.subtitle = "";
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        // Elements are rebuilt with SiteList's class loader, which lets Parcelable classes from
        // this package be resolved.
        this.sites = parcel.readArrayList(SiteList.class.getClassLoader());
    }

}
