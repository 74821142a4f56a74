package com.oblera.publishing.hermes.di.android.paywall

import com.oblera.publishing.hermes.core.paywall.AboPaywallStatusResolver
import com.oblera.publishing.hermes.core.paywall.PaywallStatusResolver
import dagger.Module
import dagger.Provides

/** The paywall's rules: an article's restrictions decide its paywall as the subscription service's labels say. */
@Module
internal object PaywallModule {
    @Provides
    fun providePaywallStatusResolver(): PaywallStatusResolver = AboPaywallStatusResolver()
}
