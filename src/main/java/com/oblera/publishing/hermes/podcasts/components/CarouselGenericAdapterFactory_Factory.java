/*
 * Creates a CarouselGenericAdapterFactory and passes it the provider of
 * CarouselGenericAdapterComponent.Builder rather than a builder, so no builder is obtained at the
 * moment the adapter factory is made.
 */
package com.oblera.publishing.hermes.podcasts.components;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselGenericAdapterFactory_Factory implements Factory<CarouselGenericAdapterFactory> {
  private final Provider<CarouselGenericAdapterComponent.Builder> componentProvider;

  public CarouselGenericAdapterFactory_Factory(
      Provider<CarouselGenericAdapterComponent.Builder> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public CarouselGenericAdapterFactory get() {
    // Each get makes a new CarouselGenericAdapterFactory, and every one of them shares the same
    // provider object.
    return newInstance(componentProvider);
  }

  public static CarouselGenericAdapterFactory_Factory create(
      Provider<CarouselGenericAdapterComponent.Builder> componentProvider) {
    return new CarouselGenericAdapterFactory_Factory(componentProvider);
  }

  public static CarouselGenericAdapterFactory newInstance(
      Provider<CarouselGenericAdapterComponent.Builder> componentProvider) {
    return new CarouselGenericAdapterFactory(componentProvider);
  }
}
