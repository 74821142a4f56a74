/*
 * Wires the ad layer's dependencies for Dagger: one shared ad-hiding stream, and the builders that
 * feed the ad keywords factory. The stream is made once per scoped component and handed out under
 * two interfaces, so code that records hide requests and code that hides ads see the same state.
 * The metadata and page-type builders prefer a @CustomDependency binding when one exists and fall
 * back to defaults otherwise. The nested Bindings class declares those optional slots and is
 * pulled in through includes.
 */
package com.oblera.publishing.hermes.di.ad

import com.appnexus.opensdk.utils.Settings
import com.google.common.base.Optional
import com.oblera.publishing.article.component.ad.AdHider
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.component.video.keywords.VideoKeywordsProvider
import com.oblera.publishing.hermes.advertising.configuration.AboInventoryCodeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AboMetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AboPageTypeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AppNexusSdkVersionKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.AboAdKeywordsFactory
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator
import com.oblera.publishing.hermes.cogwheel.AdHidingsStream
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency

import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module(includes = [AdsModule.Bindings::class])
object AdsModule {

    @Provides
    fun provideAdHider(
        adHidingsStream: AdHidingsStream,
    ): AdHider = adHidingsStream

    @Provides
    fun provideAdHidingRequests(
        adHidingsStream: AdHidingsStream,
    ): AdHidingRequests = adHidingsStream

    @Singleton
    @Provides
    fun provideAdHidingsStream(): AdHidingsStream = AdHidingsStream()

    @Provides
    fun provideInventoryCodeKeywordsBuilder(): InventoryCodeKeywordsBuilder =
        AboInventoryCodeKeywordsBuilder

    @Provides
    fun provideMetadataKeywordsBuilder(
        @CustomDependency customKeywordsBuilder: Optional<MetadataKeywordsBuilder>,
        sectionTranslator: AppNexusSectionTranslator,
    ): MetadataKeywordsBuilder =
        when (customKeywordsBuilder.isPresent) {
            true -> customKeywordsBuilder.get()
            false -> AboMetadataKeywordsBuilder(sectionTranslator)
        }

    /**
     * Same fallback as the metadata builder, but the default is a shared object rather than a new
     * instance.
     */
    @Provides
    fun providePageTypeKeywordsBuilder(
        @CustomDependency customPageTypeKeywordsBuilder: Optional<PageTypeKeywordsBuilder>
    ): PageTypeKeywordsBuilder =
        when (customPageTypeKeywordsBuilder.isPresent) {
            true -> customPageTypeKeywordsBuilder.get()
            false -> AboPageTypeKeywordsBuilder
        }

    @IntoSet
    @Provides
    fun provideAppNexusSdkVersionKeywordsBuilder(
        configuration: Configuration,
    ): KeywordsBuilder = AppNexusSdkVersionKeywordsBuilder(
        countryCode = configuration.countryCode,
        sdkVersion = Settings.getSettings().sdkVersion,
    )

    @Provides
    fun provideKeywordsFactory(
        keywordsBuilder: @JvmSuppressWildcards Set<KeywordsBuilder>,
        metadataKeywordsBuilder: MetadataKeywordsBuilder,
        inventoryCodeKeywordsBuilder: InventoryCodeKeywordsBuilder,
        pageTypeKeywordsBuilder: PageTypeKeywordsBuilder,
    ): KeywordsFactory = AboAdKeywordsFactory(
        keywordsBuilder,
        metadataKeywordsBuilder,
        inventoryCodeKeywordsBuilder,
        pageTypeKeywordsBuilder,
    )

    @Module
    abstract class Bindings {

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomNativeAdViewHolderFactory(): NativeAdViewHolderFactory

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomMetadataKeywordsBuilder(): MetadataKeywordsBuilder

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomPageTypeKeywordsBuilder(): PageTypeKeywordsBuilder

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomVideoKeywordsProvider(): VideoKeywordsProvider
    }
}
