package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.component.ComponentRenderer;
import com.oblera.publishing.article.listener.LoginClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RenderersModule_ProvideVideoGeoblockRendererFactory implements Factory<ComponentRenderer<?>> {
  private final Provider<LoginClickListener> loginClickListenerProvider;

  public RenderersModule_ProvideVideoGeoblockRendererFactory(
      Provider<LoginClickListener> loginClickListenerProvider) {
    this.loginClickListenerProvider = loginClickListenerProvider;
  }

  @Override
  public ComponentRenderer<?> get() {
    return provideVideoGeoblockRenderer(loginClickListenerProvider.get());
  }

  public static RenderersModule_ProvideVideoGeoblockRendererFactory create(
      Provider<LoginClickListener> loginClickListenerProvider) {
    return new RenderersModule_ProvideVideoGeoblockRendererFactory(loginClickListenerProvider);
  }

  public static ComponentRenderer<?> provideVideoGeoblockRenderer(
      LoginClickListener loginClickListener) {
    return Preconditions.checkNotNullFromProvides(RenderersModule.INSTANCE.provideVideoGeoblockRenderer(loginClickListener));
  }
}
