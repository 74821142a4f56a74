/*
 * Registers injection for a SearchFragment. Its factory goes into the class-keyed injector map.
 * Unlike the list screens that use the generic adapter module, the subcomponent installs the
 * article adapter's installation module alongside SearchModule.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.SearchScope;
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent;
import com.oblera.publishing.hermes.di.android.search.SearchModule;
import com.oblera.publishing.hermes.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_SearchFragment.SearchFragmentSubcomponent.class
)
public abstract class FragmentBuilder_SearchFragment {
  private FragmentBuilder_SearchFragment() {
  }

  /**
   * Lets the dispatching injector find the search subcomponent factory by SearchFragment.class.
   */
  @Binds
  @ClassKey(SearchFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  /**
   * SearchScope bindings are created once per subcomponent, so each injected search fragment gets
   * its own set.
   */
  @SearchScope
  @Subcomponent(
      modules = {
          SearchModule.class,
          ArticleGenericAdapterComponent.InstallationModule.class
      }
  )
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
