package com.oblera.publishing.hermes.web.common.di

import com.oblera.publishing.hermes.new_ui.web.HermesWebLinkInterceptor
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import dagger.Binds
import dagger.Module

/** What the app's web views share: links tapped in them go to the router. */
@Module
interface WebCommonModule {
    @Binds
    fun bindWebLinkInterceptor(interceptor: HermesWebLinkInterceptor): WebLinkInterceptor
}
