/*
 * Builds the mini player's text color provider for Dagger from three inputs: the fragment, the
 * main activity's view model factory and the toolbar configuration provider. get() resolves all
 * three providers and passes them to the module's provideMiniPlayerTextColorProvider through the
 * static method of the same name. Nothing is cached, so each get() resolves the inputs again and
 * asks the module again.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment;
import com.oblera.publishing.hermes.mini_player.MiniPlayerTextColorProvider;
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerModule_ProvideMiniPlayerTextColorProviderFactory implements Factory<MiniPlayerTextColorProvider> {
  private final Provider<MiniPlayerFragment> fragmentProvider;

  private final Provider<MainActivityViewModelFactory> factoryProvider;

  private final Provider<ToolbarConfigurationProvider> toolbarConfigurationProviderProvider;

  /**
   * Keeps the three providers without resolving them; none of them is asked for a value until
   * get().
   */
  public MiniPlayerModule_ProvideMiniPlayerTextColorProviderFactory(Provider<MiniPlayerFragment> fragmentProvider, Provider<MainActivityViewModelFactory> factoryProvider, Provider<ToolbarConfigurationProvider> toolbarConfigurationProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
    this.toolbarConfigurationProviderProvider = toolbarConfigurationProviderProvider;
  }

  @Override
  public MiniPlayerTextColorProvider get() {
    // Each get() resolves the fragment, then the factory, then the toolbar configuration. A
    // provider that throws stops the chain before the module is called.
    return provideMiniPlayerTextColorProvider(fragmentProvider.get(), factoryProvider.get(), toolbarConfigurationProviderProvider.get());
  }

  public static MiniPlayerModule_ProvideMiniPlayerTextColorProviderFactory create(Provider<MiniPlayerFragment> fragmentProvider, Provider<MainActivityViewModelFactory> factoryProvider, Provider<ToolbarConfigurationProvider> toolbarConfigurationProviderProvider) {
    return new MiniPlayerModule_ProvideMiniPlayerTextColorProviderFactory(fragmentProvider, factoryProvider, toolbarConfigurationProviderProvider);
  }

  public static MiniPlayerTextColorProvider provideMiniPlayerTextColorProvider(MiniPlayerFragment fragment, MainActivityViewModelFactory factory, ToolbarConfigurationProvider toolbarConfigurationProvider) {
    // A null from the module throws here instead of reaching the class that injects it.
    return Preconditions.checkNotNullFromProvides(MiniPlayerModule.INSTANCE.provideMiniPlayerTextColorProvider(fragment, factory, toolbarConfigurationProvider));
  }
}
