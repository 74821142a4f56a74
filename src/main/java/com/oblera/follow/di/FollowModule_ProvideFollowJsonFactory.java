/*
 * Gives Dagger the follow feature's Json: get() resolves the injected Json, hands it to
 * FollowModule.provideFollowJson and returns that result.
 */
package com.oblera.follow.di;

import kotlinx.serialization.json.Json;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the follow feature's JSON, the app's.
 */
public final class FollowModule_ProvideFollowJsonFactory implements Factory<Json> {
  private final Provider<Json> jsonProvider;

  public FollowModule_ProvideFollowJsonFactory(
      Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Json get() {
    return provideFollowJson(jsonProvider.get());
  }

  public static FollowModule_ProvideFollowJsonFactory create(
      Provider<Json> jsonProvider) {
    return new FollowModule_ProvideFollowJsonFactory(jsonProvider);
  }

  public static Json provideFollowJson(
      Json json) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null Json.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowJson(json));
  }
}
