package com.qihoo.sdk.report.control;

import com.qihoo.qpush.report.control.ControlFlags;

/**
 * The control config's data level ("l"): bit n lets data kind n through (0 mo, 1 op, 2 co, 3 bo, 4 br, 5 mf, 6 u,
 * 7 ma, 8 tag, 9 im, 10 la, 11 activity, 12 terminate, 13 cp, 14 lo, 15 lt, 16 event, 17 social, 18 bid, 19 live,
 * 20 play); -1 is "no filter". The push SDK's ControlFlags under the names this copy calls it by.
 */
public class DataFilter extends ControlFlags {

    public DataFilter(long flags) {
        super(flags);
    }

    public boolean isEmpty() {
        return getEnabledAll();
    }

    public long getDataLevel() {
        return getFlags();
    }

    public boolean isEnabled(int bit) {
        return hasLevel(bit);
    }

    public boolean isAllowed(int bit) {
        return hasLevel(bit);
    }
}
