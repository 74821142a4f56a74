/*
 * Turns a MyPageApiClient into a MyPageService through ApiModule.INSTANCE.provideMyPageService. On
 * each get(), the client is resolved from its provider before the module method runs.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.network.mypage.MyPageApiClient;
import com.oblera.publishing.hermes.core.network.mypage.MyPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideMyPageServiceFactory implements Factory<MyPageService> {
  private final Provider<MyPageApiClient> myPageApiClientProvider;

  public ApiModule_ProvideMyPageServiceFactory(Provider<MyPageApiClient> myPageApiClientProvider) {
    this.myPageApiClientProvider = myPageApiClientProvider;
  }

  @Override
  public MyPageService get() {
    return provideMyPageService(myPageApiClientProvider.get());
  }

  public static ApiModule_ProvideMyPageServiceFactory create(
      Provider<MyPageApiClient> myPageApiClientProvider) {
    return new ApiModule_ProvideMyPageServiceFactory(myPageApiClientProvider);
  }

  public static MyPageService provideMyPageService(MyPageApiClient myPageApiClient) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null. The client
    // argument is handed on without such a check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideMyPageService(myPageApiClient));
  }
}
