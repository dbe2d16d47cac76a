package com.ralvetec.client.dfp.android.core.device.process;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new ProcessInfo(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new ProcessInfo[paramInt];
    }
}
