package com.ralvetec.client.async;

import com.ralvetec.client.model.MxParam;

/**
 * 当前任务的参数，任务开始时由SDK写入
 */
public final class DeviceInfo {
    private volatile MxParam mxParam;

    static final class DeviceInfoHolder {
        static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return DeviceInfoHolder.INSTANCE;
    }

    public final MxParam getMxParam() {
        return this.mxParam;
    }

    public final void setMxParam(MxParam mxParam) {
        this.mxParam = mxParam;
    }
}
