package com.oblera.publishing.hermes.sa.di

import android.content.Context
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfiguration
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.toolbar.menu.item.LoginMenuItemsConfig
import com.oblera.publishing.hermes.toolbar.menu.item.LoginMenuItemsConfigProvider
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.Module
import dagger.Provides
import com.oblera.publishing.hermes.new_ui.toolbar.HermesMenuComposer as FeedMenuComposer
import com.oblera.publishing.hermes.toolbar.menu.HermesMenuComposer as ScreenMenuComposer

/**
 * SA's toolbar in the main activity: its logo, its colours from the page themes when the UI
 * configuration says so, and its menu.
 */
@Module
object SaToolbarModule {
    @Provides
    fun provideToolbarConfigurationProvider(uiConfiguration: UiConfiguration): ToolbarConfigurationProvider =
        object : ToolbarConfigurationProvider {
            override val toolbarConfiguration =
                ToolbarConfiguration(usesRemoteToolbarStyle = uiConfiguration.usesRemoteToolbarStyle)

            override fun defaultLogoRes(isFrontPage: Boolean): Int = R.drawable.logo
        }

    /**
     * SA's menu takes both Hermes composers: the feed's and the article's by their source, and the
     * screens that host the toolbar ([com.oblera.publishing.hermes.toolbar.ToolbarHost]) by their
     * toolbar state. SA has no subscriber page for the profile item.
     */
    @Provides
    @CustomDependency
    fun provideMenuComposer(
        context: Context,
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
        directActionHandler: DirectActionHandler,
        router: Router,
        feedMenuComposer: FeedMenuComposer,
    ): MenuComposer {
        val noSubscriberPage = object : LoginMenuItemsConfigProvider {
            override val loginMenuItemsConfig: LoginMenuItemsConfig? = null
        }
        val screenMenuComposer = ScreenMenuComposer(context, toolbarConfigurationProvider, noSubscriberPage, directActionHandler, router)
        return object : MenuComposer by screenMenuComposer {
            override fun compose(source: MenuComposer.Source) = feedMenuComposer.compose(source)

            override fun handleMenuClickEvent(menuId: Int, referrer: Referrer) =
                feedMenuComposer.handleMenuClickEvent(menuId, referrer)
        }
    }
}
