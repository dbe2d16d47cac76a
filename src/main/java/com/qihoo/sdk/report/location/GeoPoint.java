package com.qihoo.sdk.report.location;

public class GeoPoint {
    public String latitude;
    public String longitude;
}
