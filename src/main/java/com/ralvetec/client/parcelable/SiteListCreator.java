/*
 * Rebuilds SiteList objects from a Parcel through its protected constructor and creates typed
 * arrays for the Parcelable framework.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class SiteListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SiteList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SiteList[size];
    }
}
