/*
 * Supplies a FollowListener that FollowModule builds from five dependencies: a FollowRepository, a
 * Router, a kotlinx Json instance, an ApplicationScopeProvider and a FollowDialogHandler. The
 * constructor and create only store the providers. get resolves all five and forwards them in that
 * fixed order to the static provide method, which hands them to the module. Both the
 * FollowDialogHandler factory and this one take a Router and a Json, but each gets them from its
 * own providers.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowDialogHandler;
import com.oblera.follow.FollowListener;
import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class FollowModule_ProvideFollowClickListenerFactory implements Factory<FollowListener> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<FollowDialogHandler> followDialogHandlerProvider;

  public FollowModule_ProvideFollowClickListenerFactory(
      Provider<FollowRepository> followRepositoryProvider, Provider<Router> routerProvider,
      Provider<Json> jsonProvider, Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<FollowDialogHandler> followDialogHandlerProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.routerProvider = routerProvider;
    this.jsonProvider = jsonProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.followDialogHandlerProvider = followDialogHandlerProvider;
  }

  @Override
  public FollowListener get() {
    // The order here must match the module parameters exactly, because Router, Json and the rest
    // are resolved positionally into provideFollowClickListener.
    return provideFollowClickListener(followRepositoryProvider.get(), routerProvider.get(), jsonProvider.get(), applicationScopeProvider.get(), followDialogHandlerProvider.get());
  }

  public static FollowModule_ProvideFollowClickListenerFactory create(
      Provider<FollowRepository> followRepositoryProvider, Provider<Router> routerProvider,
      Provider<Json> jsonProvider, Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<FollowDialogHandler> followDialogHandlerProvider) {
    return new FollowModule_ProvideFollowClickListenerFactory(followRepositoryProvider, routerProvider, jsonProvider, applicationScopeProvider, followDialogHandlerProvider);
  }

  public static FollowListener provideFollowClickListener(FollowRepository followRepository,
      Router router, Json json, ApplicationScopeProvider applicationScopeProvider,
      FollowDialogHandler followDialogHandler) {
    // The value is checked for null before it is returned; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowClickListener(followRepository, router, json, applicationScopeProvider, followDialogHandler));
  }
}
