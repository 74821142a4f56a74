/*
 * Builds the RouteResolver that answers push:enable by opening the system notification settings
 * from API 26 on, and adds it to the set of RouteResolvers. get() takes the context from its
 * single provider and calls the static provideNotificationSettingsEnablePushLinkRoute, which
 * defers to SettingsApplicationModule.
 */
package com.oblera.publishing.hermes.settings.di;

import android.content.Context;
import com.oblera.publishing.library_common_dagger.ApplicationContext;
import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsApplicationModule_ProvideNotificationSettingsEnablePushLinkRouteFactory implements Factory<RouteResolver> {
  private final Provider<Context> contextProvider;

  public SettingsApplicationModule_ProvideNotificationSettingsEnablePushLinkRouteFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteResolver get() {
    return provideNotificationSettingsEnablePushLinkRoute(contextProvider.get());
  }

  public static SettingsApplicationModule_ProvideNotificationSettingsEnablePushLinkRouteFactory create(Provider<Context> contextProvider) {
    return new SettingsApplicationModule_ProvideNotificationSettingsEnablePushLinkRouteFactory(contextProvider);
  }

  /**
   * The qualifier matches the module's, so the context passed in is the one bound under
   * ApplicationContext. A null route is rejected with a NullPointerException.
   */
  public static RouteResolver provideNotificationSettingsEnablePushLinkRoute(@ApplicationContext Context context) {
    return Preconditions.checkNotNullFromProvides(SettingsApplicationModule.INSTANCE.provideNotificationSettingsEnablePushLinkRoute(context));
  }
}
