/*
 * Dagger module whose subcomponents list is empty, so it adds no subcomponents to the graph that
 * includes it.
 */
package com.qihoo.qihooloannavigation.fragment.frameContainer.di

import dagger.Module

@Module(subcomponents = [
])
abstract class MiaojieWebFrameContainerFragmentInjectorModule
