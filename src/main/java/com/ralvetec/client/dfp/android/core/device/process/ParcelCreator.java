package com.ralvetec.client.dfp.android.core.device.process;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProcessInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcessInfo[size];
    }
}
