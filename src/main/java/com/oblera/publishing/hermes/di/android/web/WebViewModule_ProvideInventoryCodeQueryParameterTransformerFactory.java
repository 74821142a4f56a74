/*
 * Supplies the InventoryCodeQueryParameterTransformer that WebViewModule builds over an empty map.
 * With no inputs, create() hands out one shared factory, yet each get() still asks the module for
 * a new transformer.
 */
package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.advertising.nativeads.InventoryCodeQueryParameterTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideInventoryCodeQueryParameterTransformerFactory implements Factory<InventoryCodeQueryParameterTransformer> {
  @Override
  public InventoryCodeQueryParameterTransformer get() {
    return provideInventoryCodeQueryParameterTransformer();
  }

  public static WebViewModule_ProvideInventoryCodeQueryParameterTransformerFactory create() {
    // Every call returns the same factory, which is possible because it holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static InventoryCodeQueryParameterTransformer provideInventoryCodeQueryParameterTransformer() {
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideInventoryCodeQueryParameterTransformer());
  }

  /**
   * The JVM initializes this nested class on its first use, so the single factory is made the
   * first time create() runs.
   */
  private static final class InstanceHolder {
    static final WebViewModule_ProvideInventoryCodeQueryParameterTransformerFactory INSTANCE = new WebViewModule_ProvideInventoryCodeQueryParameterTransformerFactory();
  }
}
