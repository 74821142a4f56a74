/*
 * Supplies the MyPageContract.Presenter by resolving a PrivacySettingsUrlProvider and a
 * SchedulerProvider and passing them to MyPageModule.INSTANCE. Which PrivacySettingsUrlProvider
 * arrives depends on the provider handed to the constructor or create(). This class takes whatever
 * provider it is given.
 */
package com.oblera.publishing.hermes.di.android.mypage;

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.presentation.mypage.MyPageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyPageModule_ProvideMyPagePresenterFactory implements Factory<MyPageContract.Presenter> {
  private final Provider<PrivacySettingsUrlProvider> myPageUrlProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MyPageModule_ProvideMyPagePresenterFactory(
      Provider<PrivacySettingsUrlProvider> myPageUrlProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.myPageUrlProvider = myPageUrlProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MyPageContract.Presenter get() {
    // Both dependencies are resolved on each call, the URL provider first. No presenter is kept
    // between calls.
    return provideMyPagePresenter(myPageUrlProvider.get(), schedulerProvider.get());
  }

  public static MyPageModule_ProvideMyPagePresenterFactory create(
      Provider<PrivacySettingsUrlProvider> myPageUrlProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MyPageModule_ProvideMyPagePresenterFactory(myPageUrlProvider, schedulerProvider);
  }

  public static MyPageContract.Presenter provideMyPagePresenter(
      PrivacySettingsUrlProvider myPageUrlProvider, SchedulerProvider schedulerProvider) {
    // A null presenter from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyPageModule.INSTANCE.provideMyPagePresenter(myPageUrlProvider, schedulerProvider));
  }
}
