/*
 * Declares the subcomponent that injects a SearchFragment and registers its factory in a map keyed
 * by class. dagger-android looks up that map when a SearchFragment is injected.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent.InstallationModule;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link SearchFragment}.
 */
@dagger.Module(subcomponents = SearchFragmentsModule_SearchFragment.SearchFragmentSubcomponent.class)
public abstract class SearchFragmentsModule_SearchFragment {

  /**
   * Never instantiated; the class only carries Dagger declarations.
   */
  private SearchFragmentsModule_SearchFragment() {
  }

  @Subcomponent(
      modules = {SearchFragmentModule.class, InstallationModule.class}
  )
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
  }

  /**
   * Keyed by SearchFragment.class, so a second binding with that key in the same map would be a
   * duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentsModule_SearchFragment.SearchFragmentSubcomponent.Factory factory
  );
}
