package com.ralvetec.client.dfp.android.core.device.process;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运行中的进程（进程名）
 */
public final class ProcessInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    private final String name;

    public ProcessInfo(String name) {
        this.name = name;
    }

    ProcessInfo(Parcel parcel) {
        this.name = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
