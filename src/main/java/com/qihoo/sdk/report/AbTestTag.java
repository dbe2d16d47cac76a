package com.qihoo.sdk.report;

/**
 * The A/B-test group an event or page belongs to; written into the record's "ext" as "ab".
 */
public enum AbTestTag {
    A, B
}
