/*
 * Builds a WebFrameJsInterfaceImpl for the injection graph. get() calls the no-argument
 * constructor and then hands the new object to the stored members injector, so every call yields a
 * fresh, fully injected instance.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.js;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebFrameJsInterfaceImpl_Factory implements Factory<WebFrameJsInterfaceImpl> {
    private static final boolean $assertionsOff;

    private final MembersInjector<WebFrameJsInterfaceImpl> membersInjector;

    static {
        $assertionsOff = true;
    }

    public WebFrameJsInterfaceImpl_Factory(MembersInjector<WebFrameJsInterfaceImpl> membersInjector) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    public static Factory<WebFrameJsInterfaceImpl> create(MembersInjector<WebFrameJsInterfaceImpl> membersInjector) {
        return new WebFrameJsInterfaceImpl_Factory(membersInjector);
    }

    @Override
    public WebFrameJsInterfaceImpl get() {
        // Fields are filled only after the constructor returns, so code in that constructor cannot
        // use any injected field. MembersInjectors.injectMembers returns the same object it was
        // given.
        return MembersInjectors.injectMembers(membersInjector, new WebFrameJsInterfaceImpl());
    }
}
