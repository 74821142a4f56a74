/*
 * Registers how a NewsfeedFragment gets injected. The abstract binding method puts this module's
 * subcomponent factory into Dagger's map of injector factories, keyed by NewsfeedFragment.class.
 * The subcomponent it produces is NewsfeedScope-scoped and installs NewsfeedFragmentModule
 * together with the article adapter installation module.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.di.NewsfeedScope;
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link NewsfeedFragment}.
 */
@dagger.Module(subcomponents = NewsfeedFragmentBuilder_NewsfeedFragmnent.NewsfeedFragmentSubcomponent.class)
public abstract class NewsfeedFragmentBuilder_NewsfeedFragmnent {

  private NewsfeedFragmentBuilder_NewsfeedFragmnent() {
    // to avoid instantiation
  }

  /**
   * Each injected fragment gets its own subcomponent, so NewsfeedScope bindings live only as long
   * as that instance.
   */
  @Subcomponent(
      modules = {NewsfeedFragmentModule.class, ArticleGenericAdapterComponent.InstallationModule.class}
  )
  @NewsfeedScope
  public interface NewsfeedFragmentSubcomponent extends AndroidInjector<NewsfeedFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsfeedFragment> {
    }
  }

  /**
   * The ClassKey must be NewsfeedFragment.class, because lookup in the injector map uses that key.
   */
  @Binds
  @IntoMap
  @ClassKey(NewsfeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewsfeedFragmentBuilder_NewsfeedFragmnent.NewsfeedFragmentSubcomponent.Factory factory
  );
}
