package com.oblera.publishing.hermes.cogwheel.di

import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.cogwheel.AdHidingsStream
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogLinksFactory
import com.oblera.publishing.hermes.core.configuration.Configuration
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * What the cogwheel dialog takes from the app: the company named in it, its privacy links, and the
 * one stream that carries its hide requests to every shown ad.
 */
@Module(includes = [CogwheelApplicationModule.Bindings::class])
object CogwheelApplicationModule {

    @CompanyName
    @Provides
    fun provideCompanyName(configuration: Configuration): String = configuration.companyName

    @Provides
    fun provideCogwheelDialogLinksFactory(configuration: Configuration): CogwheelDialogLinksFactory =
        CogwheelDialogLinksFactory(configuration.country)

    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindAdHidingRequests(adHidingsStream: AdHidingsStream): AdHidingRequests
    }
}
