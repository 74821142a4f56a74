/*
 * Supplies the PrivacySettingsUrlProvider from MyPageModule.provideAuthenticatedMyPageUrlProvider,
 * which takes no inputs. Because the factory has no state, one instance is shared.
 */
package com.oblera.publishing.hermes.di.android.mypage;

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyPageModule_ProvideAuthenticatedMyPageUrlProviderFactory implements Factory<PrivacySettingsUrlProvider> {
  @Override
  public PrivacySettingsUrlProvider get() {
    return provideAuthenticatedMyPageUrlProvider();
  }

  public static MyPageModule_ProvideAuthenticatedMyPageUrlProviderFactory create() {
    // Every create() call returns the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static PrivacySettingsUrlProvider provideAuthenticatedMyPageUrlProvider() {
    return Preconditions.checkNotNullFromProvides(MyPageModule.INSTANCE.provideAuthenticatedMyPageUrlProvider());
  }

  /**
   * The JVM initializes this nested class only on the first access to INSTANCE. The shared factory
   * is therefore created lazily and only once, even under concurrent first calls, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final MyPageModule_ProvideAuthenticatedMyPageUrlProviderFactory INSTANCE = new MyPageModule_ProvideAuthenticatedMyPageUrlProviderFactory();
  }
}
