/*
 * Wires the Hermes Pulse tracker and the bridge that lets web pages report through it.
 * providePulseEnvironment builds the environment for the newspaper, and the web-to-native session
 * binder is built on that environment. The binder feeds the session injector, which joins the
 * multibound set of WebViewInjector. provideHermesPulseTracker wraps the GlobalPulseTracker with a
 * before and an after transformation and hands it the application coroutine scope. This module
 * also provides both transformations, so the optionals declared in Declarations are present
 * whenever it is installed. The after transformation falls back to the common one only when no
 * CustomDependency binding exists.
 */
package com.oblera.publishing.hermes.pulse.di

import android.content.Context
import com.google.common.base.Optional
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.initialization.FlipperInterceptorProvider
import com.oblera.publishing.hermes.pulse.HermesPulseTracker
import com.oblera.publishing.hermes.pulse.HermesPulseTrackerTransformationAfter
import com.oblera.publishing.hermes.pulse.HermesPulseTrackerTransformationBefore
import com.oblera.publishing.hermes.pulse.PulseEnvironmentConfiguration
import com.oblera.publishing.hermes.pulse.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.PulseTransformationAfter
import com.oblera.publishing.hermes.pulse.PulseTransformationBefore
import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionBinder
import com.oblera.publishing.hermes.pulse.PulseWebToNativeSessionInjector
import com.oblera.publishing.hermes.web.WebViewInjector
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.environment.PulseEnvironment
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The app's Pulse tracker with the transformations that complete its events, and the injector
 * that lets web pages send their Pulse events through the native tracker.
 */
@Module(includes = [PulseModule.Declarations::class])
internal object PulseModule {

    /** Events go to production unless the build names another stage; the newspaper is the Pulse client. */
    @Provides
    fun providePulseEnvironment(
        @ApplicationContext context: Context,
        configuration: Configuration,
        additionalPulseEnvironmentConfiguration: Optional<PulseEnvironmentConfiguration>,
        flipperInterceptorProvider: Optional<FlipperInterceptorProvider>,
    ): PulseEnvironment {
        // Guava's orNull turns an absent brand configuration into null, so both the stage and the
        // tag use their defaults; a configuration with stage "pre" and a null tag still gets the
        // default tag.
        val environment = additionalPulseEnvironmentConfiguration.orNull()
        // listOfNotNull leaves the interceptor list empty when no Flipper provider is bound or its
        // interceptor is null, and otherwise holds exactly that one interceptor.
        return PulseEnvironment(
            context,
            configuration.newspaperId,
            deployStage = environment?.deployStage ?: "pro",
            deployTag = environment?.deployTag ?: "",
            interceptors = listOfNotNull(flipperInterceptorProvider.orNull()?.interceptor),
        )
    }

    /**
     * The transformations go in as nullable values, and the coroutine scope is the
     * application-wide one from ApplicationScopeProvider rather than a scope of the tracker's own.
     */
    @Provides
    fun provideHermesPulseTracker(
        globalPulseTracker: GlobalPulseTracker,
        transformationBefore: Optional<PulseTransformationBefore>,
        transformationAfter: Optional<PulseTransformationAfter>,
        applicationScopeProvider: ApplicationScopeProvider,
    ): HermesPulseTracker = HermesPulseTracker(
        globalPulseTracker,
        transformationBefore.orNull(),
        transformationAfter.orNull(),
        applicationScopeProvider.applicationScope,
    )

    /** A brand's own transformation, when it binds one as a [CustomDependency], replaces the common one. */
    @Provides
    fun provideHermesPulseTransformationAfter(
        @CustomDependency customPulseTransformationAfter: Optional<PulseTransformationAfter>,
        pulseJsonCreator: PulseJsonCreator,
    ): PulseTransformationAfter = customPulseTransformationAfter.or(HermesPulseTrackerTransformationAfter(pulseJsonCreator))

    /**
     * Unlike the after transformation, the before one has no custom override here: this provider
     * always returns the common HermesPulseTrackerTransformationBefore.
     */
    @Provides
    fun provideHermesPulseTransformationBefore(pulseJsonCreator: PulseJsonCreator): PulseTransformationBefore =
        HermesPulseTrackerTransformationBefore(pulseJsonCreator)

    /**
     * Unscoped, so each request gets a new binder built on the PulseEnvironment binding and the
     * shared JSON creator.
     */
    @Provides
    fun providePulseWebToNativeSessionBinder(
        pulseEnvironment: PulseEnvironment,
        pulseJsonCreator: PulseJsonCreator,
    ) = PulseWebToNativeSessionBinder(pulseEnvironment, pulseJsonCreator)

    @Provides
    fun provideWebToNativeSessionPulseInjector(
        configuration: Configuration,
        pulseWebToNativeSessionBinder: PulseWebToNativeSessionBinder,
    ) = PulseWebToNativeSessionInjector(configuration, pulseWebToNativeSessionBinder)

    @Provides
    @IntoSet
    fun bindSifoInjector(pulseWebToNativeSessionInjector: PulseWebToNativeSessionInjector): WebViewInjector =
        pulseWebToNativeSessionInjector

    /** The tracker's transformations, and a brand's own transformation where one is bound. */
    @Module
    interface Declarations {
        @BindsOptionalOf
        fun transformationBefore(): PulseTransformationBefore

        @BindsOptionalOf
        fun transformationAfter(): PulseTransformationAfter

        /**
         * The CustomDependency qualifier keeps this optional apart from the unqualified after
         * transformation provided above; it stays absent until a brand binds one, and then
         * provideHermesPulseTransformationAfter returns it instead of the common transformation.
         */
        @BindsOptionalOf
        @CustomDependency
        fun customPulseTransformationAfter(): PulseTransformationAfter
    }
}
