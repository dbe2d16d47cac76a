package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/** Stand-in for the Megvii ID-card quality SDK's licence manager: the licence is never granted, a() is 0. */
public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long a() {
        return 0;
    }
}
