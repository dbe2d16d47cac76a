package com.ralvetec.client.parcelable;

public final class FlagHolder {
    private boolean enabled;

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
