/*
 * Builds a new InternalRouteResolver from the Context its provider supplies on each get().
 * newInstance does the construction and can be called directly with a Context.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalRouteResolver_Factory implements Factory<InternalRouteResolver> {
  private final Provider<Context> contextProvider;

  public InternalRouteResolver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternalRouteResolver get() {
    // The Context is fetched at get() time, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static InternalRouteResolver_Factory create(Provider<Context> contextProvider) {
    return new InternalRouteResolver_Factory(contextProvider);
  }

  public static InternalRouteResolver newInstance(Context context) {
    return new InternalRouteResolver(context);
  }
}
