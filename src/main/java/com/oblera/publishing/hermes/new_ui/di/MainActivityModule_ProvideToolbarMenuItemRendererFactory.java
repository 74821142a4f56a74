/*
 * Supplies a ToolbarMenuItemRenderer by passing the MainActivity from its provider to the held
 * MainActivityModule's provideToolbarMenuItemRenderer. A null result is rejected on each get(),
 * and no value is cached.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItemRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideToolbarMenuItemRendererFactory implements Factory<ToolbarMenuItemRenderer> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideToolbarMenuItemRendererFactory(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ToolbarMenuItemRenderer get() {
    // The activity is looked up on every call, so each renderer is built against the activity the
    // graph supplies at that moment.
    return provideToolbarMenuItemRenderer(module, activityProvider.get());
  }

  public static MainActivityModule_ProvideToolbarMenuItemRendererFactory create(
      MainActivityModule module, Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideToolbarMenuItemRendererFactory(module, activityProvider);
  }

  public static ToolbarMenuItemRenderer provideToolbarMenuItemRenderer(MainActivityModule instance,
      MainActivity activity) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideToolbarMenuItemRenderer(activity));
  }
}
