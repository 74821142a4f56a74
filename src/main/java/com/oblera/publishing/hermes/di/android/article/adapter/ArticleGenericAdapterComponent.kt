/*
 * Declares a Dagger subcomponent that builds a themed GenericAdapter and FlexNativeAdFactory from
 * the themed flexbox and article adapter modules. The PageTheme must be set through the builder
 * before build, and is then injectable anywhere in this subcomponent.
 */
package com.oblera.publishing.hermes.di.android.article.adapter

import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.di.android.adapter.PageTheme
import com.oblera.publishing.hermes.di.android.adapter.flexbox.ThemedFlexboxModule

import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ThemedFlexboxModule::class,
        ArticleGenericAdapterModule::class,
    ],
)
interface ArticleGenericAdapterComponent {

    fun genericAdapter(): GenericAdapter

    /** The native ad factory in this adapter's theme, for the article theme's ad renderer. */
    fun flexNativeAdFactory(): FlexNativeAdFactory

    @Subcomponent.Builder
    abstract class Builder {
        @BindsInstance
        abstract fun pageTheme(theme: PageTheme): Builder

        abstract fun build(): ArticleGenericAdapterComponent
    }

    /**
     * Adding this module to a parent module's includes registers the subcomponent, so the parent
     * can inject its Builder.
     */
    @Module(subcomponents = [ArticleGenericAdapterComponent::class])
    interface InstallationModule
}
