/*
 * Rebuilds SiteConfig objects from a Parcel through its protected constructor and creates typed
 * arrays for the Parcelable framework.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class SiteConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SiteConfig(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SiteConfig[size];
    }
}
