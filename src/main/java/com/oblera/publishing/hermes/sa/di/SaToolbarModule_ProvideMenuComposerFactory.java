/*
 * Supplies SaToolbarModule's MenuComposer, reading five providers on each get() and passing their
 * values to the module. The module wraps a screen composer it builds and forwards compose and
 * click handling to the feed composer. Nothing is cached here, so each get() yields a new wrapper.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.hermes.new_ui.toolbar.HermesMenuComposer;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SaToolbarModule_ProvideMenuComposerFactory implements Factory<MenuComposer> {
  private final Provider<Context> contextProvider;

  private final Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<Router> routerProvider;

  /**
   * This HermesMenuComposer is the new_ui toolbar class, the one the module names
   * FeedMenuComposer, not the toolbar.menu class of the same simple name.
   */
  private final Provider<HermesMenuComposer> feedMenuComposerProvider;

  public SaToolbarModule_ProvideMenuComposerFactory(Provider<Context> contextProvider,
      Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider,
      Provider<DirectActionHandler> directActionHandlerProvider, Provider<Router> routerProvider,
      Provider<HermesMenuComposer> feedMenuComposerProvider) {
    this.contextProvider = contextProvider;
    this.toolbarConfigurationProvider = toolbarConfigurationProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.routerProvider = routerProvider;
    this.feedMenuComposerProvider = feedMenuComposerProvider;
  }

  @Override
  public MenuComposer get() {
    // Arguments follow the module method's parameter order, and all five providers are read before
    // the module runs.
    return provideMenuComposer(contextProvider.get(), toolbarConfigurationProvider.get(), directActionHandlerProvider.get(), routerProvider.get(), feedMenuComposerProvider.get());
  }

  public static SaToolbarModule_ProvideMenuComposerFactory create(Provider<Context> contextProvider,
      Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider,
      Provider<DirectActionHandler> directActionHandlerProvider, Provider<Router> routerProvider,
      Provider<HermesMenuComposer> feedMenuComposerProvider) {
    return new SaToolbarModule_ProvideMenuComposerFactory(contextProvider, toolbarConfigurationProvider, directActionHandlerProvider, routerProvider, feedMenuComposerProvider);
  }

  public static MenuComposer provideMenuComposer(Context context,
      ToolbarConfigurationProvider toolbarConfigurationProvider,
      DirectActionHandler directActionHandler, Router router, HermesMenuComposer feedMenuComposer) {
    // SaToolbarModule is a Kotlin object, so its method is reached through INSTANCE; a null return
    // throws from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SaToolbarModule.INSTANCE.provideMenuComposer(context, toolbarConfigurationProvider, directActionHandler, router, feedMenuComposer));
  }
}
