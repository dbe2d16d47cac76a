/*
 * Placeholder vest configuration tagged IEmptyMethod. Each of its five methods throws
 * IllegalStateException rather than returning a value, including the drawable resource ids and the
 * push id.
 */
package com.qihoo.qihooloannavigation.sdkInterface

class EmptyVestConfigs :IEmptyMethod,IVestConfigs {
    /**
     * This overrides the default that IVestConfigs provides. As a result, even uaAppendix throws
     * here instead of falling back to that default.
     */
    override fun uaAppendix(): String {
        throw IllegalStateException("EmptyVestConfigs_uaAppendix should not be called!")
    }

    override fun getAppIconRes(): Int {
        throw IllegalStateException("EmptyVestConfigs_getAppIconRes should not be called!")
    }

    override fun getIntroDrawableResList(): List<Int> {
        throw IllegalStateException("EmptyVestConfigs_getIntroDrawableResList should not be called!")
    }

    override fun splashDefaultDrawable(): Int {
        throw IllegalStateException("EmptyVestConfigs_splashDefaultDrawable should not be called!")
    }

    override fun getPushId(): String {
        throw IllegalStateException("EmptyVestConfigs_getPushId should not be called!")
    }
}
