/*
 * Mutable holder for one boolean flag, false until setEnabled is called.
 */
package com.ralvetec.client.parcelable;

public final class FlagHolder {
    private boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
