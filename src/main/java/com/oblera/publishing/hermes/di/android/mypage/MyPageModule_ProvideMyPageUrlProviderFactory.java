/*
 * Produces a PrivacySettingsUrlProvider from an Authenticator and two other
 * PrivacySettingsUrlProvider values by delegating to MyPageModule.INSTANCE. The two URL-provider
 * inputs share one type, so only their position tells them apart. The second argument is
 * authenticatedSettingsUrlProvider and the third is myPageUrlProvider, in the constructor,
 * create() and the static method alike.
 */
package com.oblera.publishing.hermes.di.android.mypage;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyPageModule_ProvideMyPageUrlProviderFactory implements Factory<PrivacySettingsUrlProvider> {
  private final Provider<Authenticator> authenticatorProvider;

  /**
   * This field has the same type as myPageUrlProvider. Passing the two providers in swapped order
   * would still compile and would silently feed each one into the other's parameter.
   */
  private final Provider<PrivacySettingsUrlProvider> authenticatedSettingsUrlProvider;

  private final Provider<PrivacySettingsUrlProvider> myPageUrlProvider;

  public MyPageModule_ProvideMyPageUrlProviderFactory(
      Provider<Authenticator> authenticatorProvider,
      Provider<PrivacySettingsUrlProvider> authenticatedSettingsUrlProvider,
      Provider<PrivacySettingsUrlProvider> myPageUrlProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.authenticatedSettingsUrlProvider = authenticatedSettingsUrlProvider;
    this.myPageUrlProvider = myPageUrlProvider;
  }

  @Override
  public PrivacySettingsUrlProvider get() {
    // All three dependencies are resolved on every call, including both URL providers. The module
    // receives them together and decides what to return.
    return provideMyPageUrlProvider(authenticatorProvider.get(), authenticatedSettingsUrlProvider.get(), myPageUrlProvider.get());
  }

  public static MyPageModule_ProvideMyPageUrlProviderFactory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<PrivacySettingsUrlProvider> authenticatedSettingsUrlProvider,
      Provider<PrivacySettingsUrlProvider> myPageUrlProvider) {
    return new MyPageModule_ProvideMyPageUrlProviderFactory(authenticatorProvider, authenticatedSettingsUrlProvider, myPageUrlProvider);
  }

  public static PrivacySettingsUrlProvider provideMyPageUrlProvider(Authenticator authenticator,
      PrivacySettingsUrlProvider authenticatedSettingsUrlProvider,
      PrivacySettingsUrlProvider myPageUrlProvider) {
    return Preconditions.checkNotNullFromProvides(MyPageModule.INSTANCE.provideMyPageUrlProvider(authenticator, authenticatedSettingsUrlProvider, myPageUrlProvider));
  }
}
