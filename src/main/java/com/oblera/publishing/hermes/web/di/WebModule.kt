package com.oblera.publishing.hermes.web.di

import com.oblera.publishing.hermes.HermesDirectActionHandler
import com.oblera.publishing.hermes.configuration.ActivityViewBinder
import com.oblera.publishing.hermes.fragment.FragmentContainerResolver
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module

/** What the main activity gives its web pages. */
@Module
abstract class WebModule {
    /** An app that shows web pages inside its tabs says so; SA binds none. */
    @BindsOptionalOf
    abstract fun fragmentContainerResolver(): FragmentContainerResolver

    /** A brand's own details on screens, such as the page's address; SA binds none. */
    @BindsOptionalOf
    abstract fun activityViewBinder(): ActivityViewBinder

    /** Screens open web pages through the main activity's direct actions. */
    @Binds
    abstract fun bindDirectWebActionHandler(handler: HermesDirectActionHandler): DirectWebActionHandler
}
