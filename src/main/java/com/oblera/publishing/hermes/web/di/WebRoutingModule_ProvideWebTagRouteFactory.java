/*
 * Supplies the web tag route to the dependency graph. get takes the context from its provider on
 * each call and hands it to WebRoutingModule.provideWebTagRoute, which builds a new WebTagRoute.
 */
package com.oblera.publishing.hermes.web.di;

import android.content.Context;
import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRoutingModule_ProvideWebTagRouteFactory implements Factory<RouteResolver> {
  private final Provider<Context> contextProvider;

  public WebRoutingModule_ProvideWebTagRouteFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteResolver get() {
    return provideWebTagRoute(contextProvider.get());
  }

  public static WebRoutingModule_ProvideWebTagRouteFactory create(Provider<Context> contextProvider) {
    return new WebRoutingModule_ProvideWebTagRouteFactory(contextProvider);
  }

  public static RouteResolver provideWebTagRoute(Context context) {
    // A null result from the module fails here instead of entering the route set.
    return Preconditions.checkNotNullFromProvides(WebRoutingModule.INSTANCE.provideWebTagRoute(context));
  }
}
