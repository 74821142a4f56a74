/*
 * Supplies a FollowLoginDialogFactory, which FollowLoginDialogModule builds from an Android
 * Context and a LoginClickListener. get resolves both providers on each call and passes them to
 * the static provide method. The static method can also be called without a factory instance when
 * both values are already at hand.
 */
package com.oblera.follow.di;

import android.content.Context;

import com.oblera.follow.FollowLoginDialogFactory;
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowLoginDialogModule_ProvideFollowLoginDialogFactoryFactory implements Factory<FollowLoginDialogFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  public FollowLoginDialogModule_ProvideFollowLoginDialogFactoryFactory(
      Provider<Context> contextProvider,
      Provider<LoginClickListener> loginClickListenerProvider) {
    this.contextProvider = contextProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
  }

  @Override
  public FollowLoginDialogFactory get() {
    // Argument order matters: context first, listener second, matching the module method's
    // parameters.
    return provideFollowLoginDialogFactory(contextProvider.get(), loginClickListenerProvider.get());
  }

  public static FollowLoginDialogModule_ProvideFollowLoginDialogFactoryFactory create(
      Provider<Context> contextProvider,
      Provider<LoginClickListener> loginClickListenerProvider) {
    return new FollowLoginDialogModule_ProvideFollowLoginDialogFactoryFactory(contextProvider, loginClickListenerProvider);
  }

  public static FollowLoginDialogFactory provideFollowLoginDialogFactory(Context context,
      LoginClickListener loginClickListener) {
    // A null from the module is turned into a NullPointerException, so injected code can rely on a
    // non-null dialog factory.
    return Preconditions.checkNotNullFromProvides(FollowLoginDialogModule.INSTANCE.provideFollowLoginDialogFactory(context, loginClickListener));
  }
}
