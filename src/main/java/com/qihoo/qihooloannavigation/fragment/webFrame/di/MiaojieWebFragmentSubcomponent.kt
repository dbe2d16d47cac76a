/*
 * Dagger subcomponent under WebFrameScope that injects MiaojieWebFragment through AndroidInjector.
 * Bindings marked with that scope are created once for each subcomponent instance built by its
 * Builder.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame.di

import com.qihoo.qihooloannavigation.appScope.di.WebFrameScope
import com.qihoo.qihooloannavigation.fragment.webFrame.MiaojieWebFragment
import dagger.Subcomponent
import dagger.android.AndroidInjector

@WebFrameScope
@Subcomponent
interface MiaojieWebFragmentSubcomponent : AndroidInjector<MiaojieWebFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MiaojieWebFragment>()
}
