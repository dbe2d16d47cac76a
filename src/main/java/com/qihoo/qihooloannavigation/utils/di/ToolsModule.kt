/*
 * Declares an empty Dagger module that has no bindings of its own.
 */
package com.qihoo.qihooloannavigation.utils.di

import dagger.Module

@Module
abstract class ToolsModule
