package com.oblera.publishing.feature_debug.di

import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import dagger.Module

/**
 * What this build variant adds to the application graph: its network interceptors.
 */
@Module(includes = [VariantInterceptorModule::class])
object DebugApplicationModule
