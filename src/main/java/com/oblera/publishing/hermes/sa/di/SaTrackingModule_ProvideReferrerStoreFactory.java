/*
 * Supplies the ReferrerStore from the SA tracking module. The module method takes no inputs, so
 * the factory itself is a single shared object.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.pulse.store.ReferrerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaTrackingModule_ProvideReferrerStoreFactory implements Factory<ReferrerStore> {
  @Override
  public ReferrerStore get() {
    return provideReferrerStore();
  }

  public static SaTrackingModule_ProvideReferrerStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReferrerStore provideReferrerStore() {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideReferrerStore());
  }

  /**
   * Java initialises this holder, and so builds INSTANCE, only on the first create() call.
   */
  private static final class InstanceHolder {
    static final SaTrackingModule_ProvideReferrerStoreFactory INSTANCE = new SaTrackingModule_ProvideReferrerStoreFactory();
  }
}
