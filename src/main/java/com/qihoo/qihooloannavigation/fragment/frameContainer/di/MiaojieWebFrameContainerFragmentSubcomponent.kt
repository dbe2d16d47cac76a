/*
 * Dagger subcomponent that injects MiaojieWebFrameContainerFragment through AndroidInjector;
 * bindings marked WebTabContainerScope are created once per subcomponent instance.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer.di

import com.qihoo.qihooloannavigation.appScope.di.WebTabContainerScope
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import dagger.android.AndroidInjector

@WebTabContainerScope
@dagger.Subcomponent
interface MiaojieWebFrameContainerFragmentSubcomponent : AndroidInjector<MiaojieWebFrameContainerFragment> {

    /**
     * Extends AndroidInjector.Builder, which receives the fragment instance as its seed before
     * build() creates this subcomponent.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MiaojieWebFrameContainerFragment>()
}
