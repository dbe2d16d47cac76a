package com.ralvetec.client.manager;

public enum MoxieSDKRunMode {
    MoxieSDKRunModeForeground,
    MoxieSDKRunModeBackground
}
