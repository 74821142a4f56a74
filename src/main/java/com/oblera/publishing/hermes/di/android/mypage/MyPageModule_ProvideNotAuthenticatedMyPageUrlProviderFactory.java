/*
 * Supplies a PrivacySettingsUrlProvider built by
 * MyPageModule.provideNotAuthenticatedMyPageUrlProvider from a PulseEnvironment and a
 * MyPageService. get() resolves both from their providers, and the static method checks the
 * module's result for null.
 */
package com.oblera.publishing.hermes.di.android.mypage;

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider;
import com.oblera.publishing.hermes.core.network.mypage.MyPageService;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyPageModule_ProvideNotAuthenticatedMyPageUrlProviderFactory implements Factory<PrivacySettingsUrlProvider> {
  /**
   * Despite its name, jweProvider yields a PulseEnvironment, which is passed on as the module's
   * jwe argument.
   */
  private final Provider<PulseEnvironment> jweProvider;

  private final Provider<MyPageService> myPageServiceProvider;

  public MyPageModule_ProvideNotAuthenticatedMyPageUrlProviderFactory(
      Provider<PulseEnvironment> jweProvider, Provider<MyPageService> myPageServiceProvider) {
    this.jweProvider = jweProvider;
    this.myPageServiceProvider = myPageServiceProvider;
  }

  @Override
  public PrivacySettingsUrlProvider get() {
    // The PulseEnvironment is requested before the MyPageService. Both are requested again on each
    // call, because nothing is cached.
    return provideNotAuthenticatedMyPageUrlProvider(jweProvider.get(), myPageServiceProvider.get());
  }

  public static MyPageModule_ProvideNotAuthenticatedMyPageUrlProviderFactory create(
      Provider<PulseEnvironment> jweProvider, Provider<MyPageService> myPageServiceProvider) {
    return new MyPageModule_ProvideNotAuthenticatedMyPageUrlProviderFactory(jweProvider, myPageServiceProvider);
  }

  public static PrivacySettingsUrlProvider provideNotAuthenticatedMyPageUrlProvider(
      PulseEnvironment jwe, MyPageService myPageService) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MyPageModule.INSTANCE.provideNotAuthenticatedMyPageUrlProvider(jwe, myPageService));
  }
}
