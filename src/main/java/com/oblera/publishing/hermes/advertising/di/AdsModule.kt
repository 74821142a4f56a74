/*
 * Wires the advertising objects for Dagger: keyword builders and the keywords factory, inventory
 * code and ad variant helpers, Xandr user ID providers and a WebView injector. Several defaults
 * give way to an optional app-supplied implementation marked @CustomDependency; the nested
 * Bindings module declares these optionals, and the provider methods here pick the custom instance
 * or the default. Methods marked @IntoSet add to a Set<KeywordsBuilder>, which
 * provideKeywordsFactory passes to AboAdKeywordsFactory. The metadata, inventory code and page
 * type builders are provided on their own instead of into that set. Bindings is pulled in through
 * includes, so installing AdsModule also installs it.
 */
package com.oblera.publishing.hermes.advertising.di

import com.appnexus.opensdk.utils.Settings
import com.oblera.publishing.hermes.advertising.adid.AaidProvider
import com.oblera.publishing.hermes.advertising.configuration.AboInventoryCodeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AboMetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AboPageTypeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.AppNexusSdkVersionKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.CmpAdvertisingKeywordsBuilder
import com.oblera.publishing.hermes.advertising.configuration.banner.AdVariantPicker
import com.oblera.publishing.hermes.advertising.configuration.banner.InventoryCodeCreator
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.AppNexusBannerAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.BaseAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.keywords.factory.AboAdKeywordsFactory
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator
import com.oblera.publishing.hermes.advertising.takeover.EmptyTakeoverAdFragmentFactory
import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdFragmentFactory
import com.oblera.publishing.hermes.advertising.video.keywords.VideoKeywordsProvider
import com.oblera.publishing.hermes.advertising.webview.AaidWebViewInjector
import com.oblera.publishing.hermes.advertising.xandr.PpidKeywordProvider
import com.oblera.publishing.hermes.advertising.xandr.PpidsKeywordsBuilder
import com.oblera.publishing.hermes.advertising.xandr.XandrUserIdsProvider
import com.oblera.publishing.hermes.advertising.xandr.XandrVmapEidsProvider
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.web.common.WebViewInjector
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.Optional
import javax.inject.Singleton

@Module(includes = [AdsModule.Bindings::class])
object AdsModule {
    /**
     * Returns the bound custom factory when present and otherwise the
     * EmptyTakeoverAdFragmentFactory object, so an injection site always gets a factory even if
     * the app binds none.
     */
    @Provides
    fun provideTakeoverAdFragmentFactory(
        @CustomDependency customTakeoverAdFragmentFactory: Optional<TakeoverAdFragmentFactory>,
    ): TakeoverAdFragmentFactory =
        when {
            customTakeoverAdFragmentFactory.isPresent -> customTakeoverAdFragmentFactory.get()
            else -> EmptyTakeoverAdFragmentFactory
        }

    @Provides
    fun provideInventoryCodeKeywordsBuilder(): InventoryCodeKeywordsBuilder {
        return AboInventoryCodeKeywordsBuilder
    }

    /**
     * orElseGet builds AboMetadataKeywordsBuilder only when no custom builder is bound, but Dagger
     * still resolves sectionTranslator in both cases.
     */
    @Provides
    fun provideMetadataKeywordsBuilder(
        @CustomDependency customKeywordsBuilder: Optional<MetadataKeywordsBuilder>,
        sectionTranslator: AppNexusSectionTranslator,
    ): MetadataKeywordsBuilder {
        return customKeywordsBuilder.orElseGet { AboMetadataKeywordsBuilder(sectionTranslator) }
    }

    /**
     * The default is a Kotlin object, so orElse costs nothing when a custom builder is present.
     */
    @Provides
    fun providePageTypeKeywordsBuilder(
        @CustomDependency customPageTypeKeywordsBuilder: Optional<PageTypeKeywordsBuilder>,
    ): PageTypeKeywordsBuilder {
        return customPageTypeKeywordsBuilder.orElse(AboPageTypeKeywordsBuilder)
    }

    /**
     * Adds to the KeywordsBuilder set. The SDK version is read from the AppNexus Settings
     * singleton each time this unscoped method runs, and it is paired with the configured country
     * code.
     */
    @Provides
    @IntoSet
    fun provideAppNexusSdkVersionKeywordsBuilder(configuration: Configuration): KeywordsBuilder {
        val code = configuration.country.code
        val sdkVersion = Settings.getSettings().sdkVersion
        return AppNexusSdkVersionKeywordsBuilder(code, sdkVersion)
    }

    @Provides
    fun provideAdvertisingCookieKeywordValueProvider(consentFlowProvider: ConsentFlowProvider) =
        AdvertisingCookieKeywordValueProvider(consentFlowProvider)

    /**
     * Adds the consent-based cookie keyword builder to the KeywordsBuilder set.
     */
    @Provides
    @IntoSet
    fun provideCmpAdvertisingKeywordsBuilder(advertisingCookieKeywordValueProvider: AdvertisingCookieKeywordValueProvider): KeywordsBuilder =
        CmpAdvertisingKeywordsBuilder(advertisingCookieKeywordValueProvider)

    /**
     * Adds the PPID keyword builder to the KeywordsBuilder set, backed by the PpidKeywordProvider
     * supplied below.
     */
    @Provides
    @IntoSet
    fun providePpidKeywordBuilder(ppidKeywordProvider: PpidKeywordProvider): KeywordsBuilder =
        PpidsKeywordsBuilder(ppidKeywordProvider)

    @Provides
    fun providePpidKeywordValueProvider(xandrPPIDsProvider: XandrPPIDsProvider) =
        PpidKeywordProvider(xandrPPIDsProvider)

    @Provides
    fun provideKeywordsFactory(
        keywordsBuilder: Set<@JvmSuppressWildcards KeywordsBuilder>,
        metadataKeywordsBuilder: MetadataKeywordsBuilder,
        inventoryCodeKeywordsBuilder: InventoryCodeKeywordsBuilder,
        pageTypeKeywordsBuilder: PageTypeKeywordsBuilder,
    ): KeywordsFactory {
        return AboAdKeywordsFactory(
            keywordsBuilder,
            metadataKeywordsBuilder,
            inventoryCodeKeywordsBuilder,
            pageTypeKeywordsBuilder,
        )
    }

    @Provides
    fun provideInventoryCodeCreator(
        appNexusConfig: AppNexusConfig,
        hermesInfoProvider: HermesInfoProvider,
    ): InventoryCodeCreator {
        return InventoryCodeCreator(appNexusConfig, hermesInfoProvider)
    }

    @Provides
    @Singleton
    fun provideAdVariantPicker(
        hermesInfoProvider: HermesInfoProvider,
    ) = AdVariantPicker(hermesInfoProvider)

    /**
     * aaidProvider goes second in the constructor call even though it is the last parameter here,
     * and only the country is taken from configuration.
     */
    @Provides
    fun provideXandrUserIdsProvider(
        xandrPPIDsProvider: XandrPPIDsProvider,
        configuration: Configuration,
        aaidProvider: AaidProvider,
    ) = XandrUserIdsProvider(xandrPPIDsProvider, aaidProvider, configuration.country)

    @Provides
    fun provideXandrVmapEidsProvider(
        xandrPPIDsProvider: XandrPPIDsProvider,
        configuration: Configuration,
    ) = XandrVmapEidsProvider(xandrPPIDsProvider, configuration.country)

    /**
     * Adds the injected AaidWebViewInjector, unchanged, to the WebViewInjector set, so
     * AaidWebViewInjector itself must be available from the graph.
     */
    @Provides
    @IntoSet
    fun bindAaidWebViewInjector(aaidWebViewInjector: AaidWebViewInjector): WebViewInjector =
        aaidWebViewInjector

    @Module
    abstract class Bindings {
        @BaseAdConfigurationProvider
        @Binds
        abstract fun bindAdConfigurationProvider(
            provider: AppNexusBannerAdConfigurationProvider
        ): AdConfigurationProvider

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindTakeoverAdFragmentFactory(): TakeoverAdFragmentFactory

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomVideoKeywordsProvider(): VideoKeywordsProvider

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomPageTypeKeywordsBuilder(): PageTypeKeywordsBuilder

        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomMetadataKeywordsBuilder(): MetadataKeywordsBuilder
    }
}
