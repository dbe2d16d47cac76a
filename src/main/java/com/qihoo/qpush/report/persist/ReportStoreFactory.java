package com.qihoo.qpush.report.persist;

import android.content.Context;

public class ReportStoreFactory {
    private static ReportStore store;

    public static synchronized void init(Context context) {
        if (store == null) {
            store = new FileReportStore(context);
        }
    }

    public static ReportStore getStore() {
        return store;
    }
}
