package com.qihoo.qpush.report;

/**
 * The A/B-test group an event belongs to; written into the event's "ext" as "ab".
 */
public enum AbTestInfo {
    A, B
}
