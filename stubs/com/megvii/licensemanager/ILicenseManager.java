package com.megvii.licensemanager;

/**
 * Stand-in for what Megvii's licence Manager takes: the liveness and ID-card licence managers.
 * a() is the cached licence's expiry; above 0 means licensed.
 */
public interface ILicenseManager {
    long a();
}
