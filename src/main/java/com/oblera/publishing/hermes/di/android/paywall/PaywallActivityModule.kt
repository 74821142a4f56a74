package com.oblera.publishing.hermes.di.android.paywall

import android.content.Context
import com.oblera.publishing.hermes.paywall.controller.DefaultNativePaywallViewController
import com.oblera.publishing.hermes.paywall.controller.NativePaywallViewController
import dagger.Module
import dagger.Provides

/** The native paywall that the activity's screens show over walled content. */
@Module
object PaywallActivityModule {
    @Provides
    fun provideNativePaywallViewController(context: Context): NativePaywallViewController =
        DefaultNativePaywallViewController(context)
}
