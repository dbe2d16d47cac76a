package com.qihoo.sdk.report;

/**
 * Extra value for the report header's "ext.p".
 */
public class StatParams {
    public static String p = "";
}
