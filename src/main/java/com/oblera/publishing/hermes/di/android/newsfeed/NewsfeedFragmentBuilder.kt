/*
 * Has Dagger Android generate a NewsfeedScope subcomponent for each injected NewsfeedFragment. The
 * subcomponent installs the fragment module and the article adapter component's installation
 * module, so scoped feed bindings live as long as that injector.
 */
package com.oblera.publishing.hermes.di.android.newsfeed

import com.oblera.publishing.hermes.di.NewsfeedScope
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import dagger.android.ContributesAndroidInjector
import dagger.Module

@Module
abstract class NewsfeedFragmentBuilder {
    @NewsfeedScope
    @ContributesAndroidInjector(modules = [NewsfeedFragmentModule::class, ArticleGenericAdapterComponent.InstallationModule::class])
    abstract fun newsfeedFragmnent(): NewsfeedFragment
}
