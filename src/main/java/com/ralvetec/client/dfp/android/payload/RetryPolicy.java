package com.ralvetec.client.dfp.android.payload;

/**
 * 失败策略：最多 failCount 次请求，全部失败后 waitSeconds 秒内不再请求
 */
public final class RetryPolicy {
    private int failCount;
    private long waitSeconds;

    public final int getFailCount() {
        return this.failCount;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public final long getWaitSeconds() {
        return this.waitSeconds;
    }

    public final void setWaitSeconds(long waitSeconds) {
        this.waitSeconds = waitSeconds;
    }
}
