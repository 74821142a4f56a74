/*
 * Sets up the web fragment's graph by binding WebFragment as a plain Fragment, including the page
 * fragment module and providing one WebBehaviorConfig per WebScope.
 */
package com.oblera.publishing.hermes.di.android.web

import androidx.fragment.app.Fragment

import com.oblera.publishing.hermes.di.WebScope
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.web.WebBehaviorConfig
import com.oblera.publishing.hermes.web.WebFragment

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [ WebModule.Binding::class, PageFragmentModule::class ])
object WebModule {

    @Provides
    @WebScope
    fun provideWebConfig(): WebBehaviorConfig = WebBehaviorConfig(false)

    @Module
    abstract class Binding {
        @Binds
        abstract fun bindFragment(fragment: WebFragment): Fragment
    }
}
