/*
 * Wraps a long bit mask of report levels and records whether every level is enabled.
 */
package com.qihoo.qpush.report.control;

import com.qihoo.qpush.report.util.CommonUtil;

public class ControlFlags {
    private Boolean enabledAll = false;
    private long flags;

    public ControlFlags() {
        // Flags stays 0 here, and hasLevel reads only the mask, not this flag.
        enabledAll = true;
    }

    public ControlFlags(long flags) {
        this.flags = flags;
        // Only -1, with all 64 bits set, marks everything enabled.
        enabledAll = flags == -1;
    }

    public Boolean getEnabledAll() {
        return enabledAll;
    }

    public boolean hasLevel(int level) {
        return CommonUtil.isBitSet(flags, level);
    }

    public long getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        // Leading zeros are dropped, so 5 prints as "101".
        return Long.toBinaryString(flags);
    }
}
