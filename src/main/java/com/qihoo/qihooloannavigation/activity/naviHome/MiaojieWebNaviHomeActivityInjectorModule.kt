/*
 * Empty abstract Dagger module that contributes no bindings to any component.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import dagger.Module

@Module
@Suppress("unused")
abstract class MiaojieWebNaviHomeActivityInjectorModule {
}
