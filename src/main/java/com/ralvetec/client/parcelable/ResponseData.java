/*
 * Holds a response with a nullable count, a string list and a nested ProviderConfig, and can be
 * passed as a Parcelable. Fields are written and read in one fixed order, with a presence byte
 * before count; status and flag start empty rather than null.
 */
package com.ralvetec.client.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ResponseData implements Parcelable {

    private String extra;
    private Integer count;
    private String message;
    private String token;
    private String name;

    public ProviderConfig provider;
    private List items;

    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new ResponseDataCreator();
    }

    private String flag;
    public String status;

    @Override
    public final int describeContents() {
        return 0;
    }

    public ResponseData() {
        this.status = "";
        this.flag = "";
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }


    public final List getItems() {
        return this.items;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * True only for exactly "1"; "", "true", "01" or null all give false.
     */
    public final boolean isFlag() {
        return "1".equals(this.flag);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.status);
        parcel.writeString(this.flag);
        // A presence byte lets a null count survive: null writes only 0, while 5 writes 1 followed
        // by the int 5.
        if (this.count == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.count.intValue());
        }
        parcel.writeString(this.message);
        parcel.writeString(this.token);
        parcel.writeString(this.name);
        // items must hold only Strings, because it is written with writeStringList and read back
        // with createStringArrayList.
        parcel.writeStringList(this.items);
        parcel.writeString(this.extra);
        parcel.writeParcelable(this.provider, flags);
    }

    /**
     * Must read in the same order as writeToParcel; the initial empty strings are replaced by
     * whatever was parcelled, null included.
     */
    protected ResponseData(Parcel parcel) {
        this.status = "";
        this.flag = "";
        this.status = parcel.readString();
        this.flag = parcel.readString();
        this.count = parcel.readByte() == 0 ? null : Integer.valueOf(parcel.readInt());
        this.message = parcel.readString();
        this.token = parcel.readString();
        this.name = parcel.readString();
        this.items = parcel.createStringArrayList();
        this.extra = parcel.readString();
        // The nested config is resolved with ProviderConfig's class loader so that its CREATOR can
        // be found.
        this.provider = parcel.readParcelable(ProviderConfig.class.getClassLoader());
    }
}
