/*
 * Registers how PodcastsFragment instances get injected. A subcomponent for the fragment, with its
 * list and adapter modules, is declared, and its factory is bound into a map keyed by the
 * fragment's class.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;
import com.oblera.publishing.hermes.podcasts.components.CarouselGenericAdapterComponent;
import com.oblera.publishing.hermes.podcasts.list.PodcastListModule;
import com.oblera.publishing.hermes.podcasts.list.PodcastsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = PodcastsFragmentsModule_PodcastsFragment.PodcastsFragmentSubcomponent.class
)
public abstract class PodcastsFragmentsModule_PodcastsFragment {
  /**
   * The private constructor blocks instantiation; the abstract binding method needs no instance.
   */
  private PodcastsFragmentsModule_PodcastsFragment() {}

  /**
   * Placing the factory under the PodcastsFragment class key lets an AndroidInjector lookup by
   * that class find this subcomponent's factory.
   */
  @Binds
  @IntoMap
  @ClassKey(PodcastsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          PodcastsFragmentSubcomponent.Factory builder);

  /**
   * The three listed modules are available only inside this subcomponent, that is, while a
   * PodcastsFragment is being injected.
   */
  @Subcomponent(
          modules = {
                PodcastListModule.class,
                  GenericAdapterComponent.InstallationModule.class,
                  CarouselGenericAdapterComponent.InstallationModule.class,
          }
  )
  public interface PodcastsFragmentSubcomponent
      extends AndroidInjector<PodcastsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PodcastsFragment> {}
  }
}
