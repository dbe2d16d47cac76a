package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/** Stand-in for the Megvii liveness SDK's licence manager: the licence is never granted, a() is 0. */
public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long a() {
        return 0;
    }
}
