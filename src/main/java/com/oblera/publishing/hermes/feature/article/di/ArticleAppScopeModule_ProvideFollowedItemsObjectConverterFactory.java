/*
 * Supplies FollowedItemsConverter.IrisConverter for the Iris converter map under
 * FollowedItemsObject.TYPE. With no dependencies, the factory keeps no fields and is shared.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideFollowedItemsObjectConverterFactory implements Factory<IrisObjectToComponentConverter> {
  @Override
  public IrisObjectToComponentConverter get() {
    return provideFollowedItemsObjectConverter();
  }

  public static ArticleAppScopeModule_ProvideFollowedItemsObjectConverterFactory create() {
    // InstanceHolder is initialised only when create() first touches it, giving one factory
    // instance. Each get() still builds a new IrisConverter.
    return InstanceHolder.INSTANCE;
  }

  public static IrisObjectToComponentConverter provideFollowedItemsObjectConverter() {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideFollowedItemsObjectConverter());
  }

  private static final class InstanceHolder {
    private static final ArticleAppScopeModule_ProvideFollowedItemsObjectConverterFactory INSTANCE = new ArticleAppScopeModule_ProvideFollowedItemsObjectConverterFactory();
  }
}
