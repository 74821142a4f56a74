/*
 * Supplies the HmacEncoder from UiModule.INSTANCE through one stateless factory shared by a lazily
 * initialised holder class.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.stream.client.secure.HmacEncoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideHmacEncoderFactory implements Factory<HmacEncoder> {
  @Override
  public HmacEncoder get() {
    return provideHmacEncoder();
  }

  public static UiModule_ProvideHmacEncoderFactory create() {
    // Every call returns the same factory, because the holder class is initialised once, on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static HmacEncoder provideHmacEncoder() {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideHmacEncoder());
  }

  private static final class InstanceHolder {
    private static final UiModule_ProvideHmacEncoderFactory INSTANCE = new UiModule_ProvideHmacEncoderFactory();
  }
}
