/*
 * Supplies the converter that the module puts into the Iris converter map under
 * FollowTopicObject.TYPE. It needs no inputs, so the factory holds no state and one instance
 * serves everyone.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideFollowTopicObjectConverterFactory implements Factory<IrisObjectToComponentConverter> {
  @Override
  public IrisObjectToComponentConverter get() {
    return provideFollowTopicObjectConverter();
  }

  public static ArticleAppScopeModule_ProvideFollowTopicObjectConverterFactory create() {
    // The nested holder class is loaded on first use, giving one shared factory. get() still
    // returns a new FollowTopicObjectConverter each time.
    return InstanceHolder.INSTANCE;
  }

  public static IrisObjectToComponentConverter provideFollowTopicObjectConverter() {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideFollowTopicObjectConverter());
  }

  private static final class InstanceHolder {
    private static final ArticleAppScopeModule_ProvideFollowTopicObjectConverterFactory INSTANCE = new ArticleAppScopeModule_ProvideFollowTopicObjectConverterFactory();
  }
}
