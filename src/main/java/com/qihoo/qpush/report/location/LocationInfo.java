package com.qihoo.qpush.report.location;

public class LocationInfo {
    public String latitude;
    public String longitude;
}
