/*
 * Supplies a FollowDialogHandler, which FollowModule builds from a Router and a kotlinx Json
 * instance. get resolves both providers on each call and forwards them, router first, to the
 * static provide method.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowDialogHandler;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class FollowModule_ProvideFollowDialogHandlerFactory implements Factory<FollowDialogHandler> {
  private final Provider<Router> routerProvider;

  private final Provider<Json> jsonProvider;

  public FollowModule_ProvideFollowDialogHandlerFactory(Provider<Router> routerProvider,
      Provider<Json> jsonProvider) {
    this.routerProvider = routerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public FollowDialogHandler get() {
    // Nothing is cached, so the module's method runs again on every get call.
    return provideFollowDialogHandler(routerProvider.get(), jsonProvider.get());
  }

  public static FollowModule_ProvideFollowDialogHandlerFactory create(
      Provider<Router> routerProvider, Provider<Json> jsonProvider) {
    return new FollowModule_ProvideFollowDialogHandlerFactory(routerProvider, jsonProvider);
  }

  public static FollowDialogHandler provideFollowDialogHandler(Router router, Json json) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowDialogHandler(router, json));
  }
}
