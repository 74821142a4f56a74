package com.oblera.publishing.hermes.di.android.web

import com.oblera.publishing.hermes.advertising.nativeads.InventoryCodeQueryParameterTransformer
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents
import com.oblera.publishing.hermes.newsfeed.collapsingTabBarEventsAround
import com.oblera.publishing.hermes.paywall.model.PaywallUiStateCreator
import com.oblera.publishing.hermes.web.WebFragment
import com.oblera.publishing.hermes.web.WebViewModelFactory
import com.oblera.publishing.hermes.web.common.pulltorefresh.WebPullToRefreshWhitelistRepository
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.Module
import dagger.Provides

/** What the web page's screen holds: its view model, and the tabs it may sit in. */
@Module
object WebViewModule {
    @Provides
    fun provideWebViewModelFactory(
        authenticator: Authenticator,
        webAuthenticator: WebAuthenticator,
        @CustomDependency meteredArticleCounter: MeteredArticleCounter,
    ): WebViewModelFactory = WebViewModelFactory(authenticator, webAuthenticator, PaywallUiStateCreator(meteredArticleCounter))

    /** A page opened inside the tabs follows their app bar; one opened outside has none. */
    @Provides
    fun provideCollapsingTabBarEvents(fragment: WebFragment): CollapsingTabBarEvents = collapsingTabBarEventsAround(fragment)

    /** SA lets no web page refresh by pulling down. */
    @Provides
    fun provideWebPullToRefreshWhitelistRepository(): WebPullToRefreshWhitelistRepository =
        WebPullToRefreshWhitelistRepository(emptyList())

    /** SA's web pages keep their own inventory codes. */
    @Provides
    fun provideInventoryCodeQueryParameterTransformer(): InventoryCodeQueryParameterTransformer =
        InventoryCodeQueryParameterTransformer(emptyMap())
}
