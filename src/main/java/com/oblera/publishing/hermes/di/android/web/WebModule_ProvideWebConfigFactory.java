/*
 * Supplies the web behaviour configuration. The web module builds it with no inputs, and it is
 * reached through a single stateless factory instance.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.web.WebBehaviorConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebModule_ProvideWebConfigFactory implements Factory<WebBehaviorConfig> {
  @Override
  public WebBehaviorConfig get() {
    return provideWebConfig();
  }

  public static WebModule_ProvideWebConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebBehaviorConfig provideWebConfig() {
    // Throws instead of injecting null when the module returns no configuration.
    return Preconditions.checkNotNullFromProvides(WebModule.INSTANCE.provideWebConfig());
  }

  private static final class InstanceHolder {
    private static final WebModule_ProvideWebConfigFactory INSTANCE = new WebModule_ProvideWebConfigFactory();
  }
}
