package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Megvii's licence manager (com.megvii.licensemanager.Manager; no registry serves it).
 * It holds the licence managers handed to it; c(uuid), the licence request, grants none of them
 * (Megvii's licence server can't be had) and returns normally, so every licence stays refused.
 */
public class Manager {
    private final List<ILicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void a(ILicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    /** Requests the licences for uuid: nothing is granted. */
    public void c(String uuid) {
    }
}
