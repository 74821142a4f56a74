/*
 * Creates the Pulse SDK's environment and Android tracker from the app's PulseConfiguration, with
 * the web user agent and an optional Flipper interceptor. The deploy stage comes from an optional
 * brand PulseEnvironmentConfiguration, declared in Declarations with java.util.Optional.
 * providePulseTrackerAndroid picks the collector: pre-production when that configuration's stage
 * is "pre" or the pulse_send_to_pre experiment is on, production otherwise. It blocks its calling
 * thread while the experiment is checked.
 */
package com.oblera.publishing.hermes.pulse.di

import android.content.Context
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.initialization.FlipperInterceptorProvider
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.experiments.supported.SingleVariantSupportedExperiment
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant
import com.oblera.publishing.hermes.pulse.HermesPulseSdkLogger
import com.oblera.publishing.hermes.pulse.PulseEnvironmentConfiguration
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.shared.PulseTrackerAndroid
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.tracker.shared.transform.CustomTransformation
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional
import kotlinx.coroutines.runBlocking

/**
 * The Pulse SDK's objects: its environment and its Android tracker, which go to the
 * pre-production collector when the build's environment configuration says so or when the user
 * takes part in the send-to-pre experiment.
 */
@Module(includes = [PulseSdkModule.Declarations::class])
object PulseSdkModule {

    @Provides
    fun providePulseEnvironment(
        @ApplicationContext context: Context,
        pulseConfig: PulseConfiguration,
        userAgentProvider: UserAgentProvider,
        additionalPulseEnvironmentConfiguration: Optional<PulseEnvironmentConfiguration>,
        flipperInterceptorProvider: Optional<FlipperInterceptorProvider>,
    ): PulseEnvironment {
        // orElse(null) makes an absent configuration null, so the stage and the tag use their
        // defaults.
        val environment = additionalPulseEnvironmentConfiguration.orElse(null)
        return PulseEnvironment(
            context,
            pulseConfig.clientId,
            deployStage = environment?.deployStage ?: "pro",
            deployTag = environment?.deployTag ?: "",
            userAgent = userAgentProvider.getWebUserAgent(""),
            interceptors = listOfNotNull(flipperInterceptorProvider.orElse(null)?.interceptor),
        )
    }

    /**
     * Also called directly when the tracker is built, so the experiment checked there is the same
     * one this binding exposes; each call makes a new instance.
     */
    @Provides
    fun providePulseSendToPreExperiment(): SupportedExperimentVariant =
        SingleVariantSupportedExperiment("pulse_send_to_pre")

    @Provides
    fun providePulseTrackerAndroid(
        @ApplicationContext context: Context,
        userAgentProvider: UserAgentProvider,
        additionalPulseEnvironmentConfiguration: Optional<PulseEnvironmentConfiguration>,
        flipperInterceptorProvider: Optional<FlipperInterceptorProvider>,
        pulseConfiguration: PulseConfiguration,
        customTransformations: Set<@JvmSuppressWildcards CustomTransformation>,
        pulseSdkLogger: HermesPulseSdkLogger,
        experimentManager: ExperimentManager,
    ): PulseTrackerAndroid {
        // The stage check short-circuits: with stage "pre" the experiment is never queried.
        // Otherwise runBlocking waits for the suspending isEnabled on whatever thread Dagger
        // builds the tracker on. Example: no configuration and the experiment on gives sendToPre
        // true, so PRE.
        val sendToPre = additionalPulseEnvironmentConfiguration.orElse(null)?.deployStage == "pre" ||
            runBlocking { experimentManager.isEnabled(providePulseSendToPreExperiment()) }
        // The single sendToPre flag sets both configEnvironment and sendToPreEnabled, so they
        // cannot disagree; advertisingVendors is always empty, and the custom transformations keep
        // the set's iteration order.
        return PulseTrackerAndroid(
            context = context,
            configEnvironment = if (sendToPre) ConfigEnvironment.PRE else ConfigEnvironment.PRO,
            interceptors = listOfNotNull(flipperInterceptorProvider.orElse(null)?.interceptor),
            userAgent = userAgentProvider.getWebUserAgent(""),
            clientId = pulseConfiguration.clientId,
            productTag = pulseConfiguration.productTag,
            advertisingVendors = listOf(),
            customTransformations = customTransformations.toList(),
            sendToPreEnabled = sendToPre,
            pulseSdkLogger = pulseSdkLogger,
        )
    }

    /** A brand's extra environment settings and a debug interceptor, where one is bound. */
    @Module
    interface Declarations {
        /**
         * Absent unless a brand binds one; the environment then uses stage "pro", and the tracker
         * decides on the experiment alone.
         */
        @BindsOptionalOf
        fun additionalPulseEnvironmentConfiguration(): PulseEnvironmentConfiguration

        /**
         * Absent by default; the environment and the tracker then get an empty interceptor list.
         */
        @BindsOptionalOf
        fun flipperInterceptorProvider(): FlipperInterceptorProvider
    }
}
