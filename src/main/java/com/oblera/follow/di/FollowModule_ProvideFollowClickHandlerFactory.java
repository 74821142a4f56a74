/*
 * Supplies a FollowClickListener that FollowModule builds from a FollowRepository, an
 * ApplicationScopeProvider and a FollowDialogHandler. The three providers are stored at
 * construction and resolved together on each get call. The results are then passed in that fixed
 * order to the static provide method, and from there to the module. No result is cached in this
 * factory.
 */
package com.oblera.follow.di;

import com.oblera.follow.FollowClickListener;
import com.oblera.follow.FollowDialogHandler;
import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowModule_ProvideFollowClickHandlerFactory implements Factory<FollowClickListener> {
  private final Provider<FollowRepository> followRepositoryProvider;

  /**
   * Despite its name, this field is a Provider that yields an ApplicationScopeProvider; it is not
   * that type itself.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<FollowDialogHandler> followDialogHandlerProvider;

  public FollowModule_ProvideFollowClickHandlerFactory(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<FollowDialogHandler> followDialogHandlerProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.followDialogHandlerProvider = followDialogHandlerProvider;
  }

  @Override
  public FollowClickListener get() {
    // All three dependencies are resolved on every call, so the module's method runs again each
    // time get is invoked.
    return provideFollowClickHandler(followRepositoryProvider.get(), applicationScopeProvider.get(), followDialogHandlerProvider.get());
  }

  public static FollowModule_ProvideFollowClickHandlerFactory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<FollowDialogHandler> followDialogHandlerProvider) {
    return new FollowModule_ProvideFollowClickHandlerFactory(followRepositoryProvider, applicationScopeProvider, followDialogHandlerProvider);
  }

  public static FollowClickListener provideFollowClickHandler(FollowRepository followRepository,
      ApplicationScopeProvider applicationScopeProvider,
      FollowDialogHandler followDialogHandler) {
    // checkNotNullFromProvides rejects a null listener with NullPointerException, so none is ever
    // injected.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowClickHandler(followRepository, applicationScopeProvider, followDialogHandler));
  }
}
