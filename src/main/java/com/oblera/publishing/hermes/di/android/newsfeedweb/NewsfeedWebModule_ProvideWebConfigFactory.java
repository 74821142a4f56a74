/*
 * Supplies a WebBehaviorConfig from NewsfeedWebModule, which takes no inputs, through one shared
 * factory instance.
 */
package com.oblera.publishing.hermes.di.android.newsfeedweb;

import com.oblera.publishing.hermes.web.WebBehaviorConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsfeedWebModule_ProvideWebConfigFactory implements Factory<WebBehaviorConfig> {
  @Override
  public WebBehaviorConfig get() {
    return provideWebConfig();
  }

  public static NewsfeedWebModule_ProvideWebConfigFactory create() {
    // Returns the lazily created holder instance, the same object each time.
    return InstanceHolder.INSTANCE;
  }

  public static WebBehaviorConfig provideWebConfig() {
    // Each call asks the module again and throws if it returns null.
    return Preconditions.checkNotNullFromProvides(NewsfeedWebModule.INSTANCE.provideWebConfig());
  }

  private static final class InstanceHolder {
    private static final NewsfeedWebModule_ProvideWebConfigFactory INSTANCE = new NewsfeedWebModule_ProvideWebConfigFactory();
  }
}
