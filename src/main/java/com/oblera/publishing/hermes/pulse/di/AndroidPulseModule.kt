/*
 * Supplies the Android implementations of the pulse permission and night-mode helper interfaces,
 * plus a headphones connection checker, to the Dagger graph, each built on the application
 * Context. None of the providers has a scope annotation, so Dagger builds a new instance for every
 * injection.
 */
package com.oblera.publishing.hermes.pulse.di

import android.content.Context
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.pulse.HeadphonesConnectionChecker
import com.oblera.publishing.hermes.pulse.creators.helper.AndroidIsNightModeHelper
import com.oblera.publishing.hermes.pulse.creators.helper.AndroidPulsePermissionHelper
import com.oblera.publishing.hermes.pulse.creators.helper.PulseIsNightModeHelper
import com.oblera.publishing.hermes.pulse.creators.helper.PulsePermissionHelper
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides

@Module
object AndroidPulseModule {

    /**
     * The implementation takes the context first and the handler second, which is the reverse of
     * this method's parameter order.
     */
    @Provides
    fun providePulsePermissionHelper(
        permissionsHandler: PermissionsHandler,
        @ApplicationContext context: Context
    ): PulsePermissionHelper = AndroidPulsePermissionHelper(context, permissionsHandler)

    @Provides
    fun providePulseIsNightModeHelper(
        @ApplicationContext context: Context
    ): PulseIsNightModeHelper = AndroidIsNightModeHelper(context)

    /**
     * The return type is inferred as the concrete checker class, so consumers inject that class
     * rather than an interface.
     */
    @Provides
    fun provideHeadphonesConnectionChecker(
        @ApplicationContext context: Context
    ) = HeadphonesConnectionChecker(context)

}
