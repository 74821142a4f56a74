/*
 * Dagger module that wires the advertising dependencies. The nested Bindings interface maps the
 * abstract ad-id, ad configuration, Glimr tags and Xandr PPID types to concrete classes. The
 * object's provider methods supply keyword builders, a pause-ad placement and a companion-ad
 * configuration. Both KeywordsBuilder providers contribute to a multibound set, so anything
 * injecting Set<KeywordsBuilder> receives the subscriber and Glimr builders together with any
 * other contributions. GlimrManager is bound as GlimrTagsProvider, and the Glimr keywords builder
 * then receives it.
 */
package com.oblera.publishing.hermes.abo

import com.oblera.publishing.hermes.advertising.adid.AaidProvider
import com.oblera.publishing.hermes.advertising.adid.GoogleAaidProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.AppNexusBannerAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.CompanionAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.EmptyCompanionAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.keywords.AboSubscriberKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider
import com.oblera.publishing.hermes.glimr.GlimrManager
import com.oblera.publishing.hermes.glimr.GlimrTagsProvider
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.pulse.PulseXandrPPIDsProvider
import com.oblera.publishing.hermes.ui.norwegian.glimr.NorwegianKeywordsBuilder
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module(
    includes = [
        AboAdsModule.Bindings::class
    ]
)
object AboAdsModule {

    @Module
    interface Bindings {
        @Binds
        fun bindAaidProvider(aaidProvider: GoogleAaidProvider): AaidProvider

        @Binds
        fun provideAdConfigurationProvider(provider: AppNexusBannerAdConfigurationProvider): AdConfigurationProvider

        @Binds
        fun bindGlimrTagsProvider(glimrManager: GlimrManager): GlimrTagsProvider

        @Binds
        fun bindXandrPPIDsProvider(provider: PulseXandrPPIDsProvider): XandrPPIDsProvider
    }

    /**
     * IntoSet adds to a set instead of binding KeywordsBuilder directly, so this does not clash
     * with the second KeywordsBuilder provider below.
     */
    @Provides
    @IntoSet
    fun provideSubscriberKeywordsBuilder(
        authenticator: Authenticator
    ): KeywordsBuilder = AboSubscriberKeywordsBuilder(authenticator)

    /**
     * Returns the shared empty placement provider rather than a configured one.
     */
    @Provides
    fun providePauseAdPlacementProvider(): PauseAdPlacementProvider {
        return PauseAdPlacementProvider.empty
    }

    @Provides
    fun provideEmptyCompanionAdConfigurationProvider(): CompanionAdConfigurationProvider {
        return EmptyCompanionAdConfigurationProvider()
    }

    @Provides
    @IntoSet
    fun provideGlimrKeywordsBuilder(
        glimrTagsProvider: GlimrTagsProvider,
        consentFlowProvider: ConsentFlowProvider
    ): KeywordsBuilder =
        NorwegianKeywordsBuilder(
            glimrTagsProvider,
            consentFlowProvider
        )
}
