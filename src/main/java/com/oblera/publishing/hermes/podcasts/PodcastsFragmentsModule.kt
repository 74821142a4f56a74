/*
 * Registers the podcast fragments with dagger.android. Each abstract method marked
 * @ContributesAndroidInjector declares a subcomponent for its return type, and that subcomponent's
 * injector factory is bound into the class-keyed map that dagger.android looks up when a fragment
 * asks to be injected. The modules listed in an annotation are installed only in that fragment's
 * subcomponent, so their bindings, including ones that need the fragment instance, stay local to
 * it.
 */
package com.oblera.publishing.hermes.podcasts

import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryFragment
import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryModule
import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeFragment
import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeModule
import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineSettingsFragment
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionFragment
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionModule
import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesFragment
import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The podcast screens in the main activity: their fragments' injectors. */
@Module
abstract class PodcastsFragmentsModule {

    /**
     * No modules are listed here, so the offline settings fragment is injected only from bindings
     * visible in the parent component.
     */
    @ContributesAndroidInjector
    abstract fun podcastOfflineSettingsFragment(): PodcastOfflineSettingsFragment

    @ContributesAndroidInjector(modules = [PodcastsSectionModule::class])
    abstract fun podcastsSectionFragment(): PodcastsSectionFragment

    @ContributesAndroidInjector(modules = [PodcastsCategoryModule::class])
    abstract fun podcastsCategoryFragment(): PodcastsCategoryFragment

    @ContributesAndroidInjector(modules = [PodcastEpisodeModule::class])
    abstract fun podcastEpisodeFragment(): PodcastEpisodeFragment

    @ContributesAndroidInjector(modules = [PodcastSeriesModule::class])
    abstract fun podcastSeriesFragment(): PodcastSeriesFragment
}
