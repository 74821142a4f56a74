/*
 * Builds CommentsViewModel instances from three caller-supplied strings plus five dependencies
 * drawn from Dagger providers. The providers are captured once, through the constructor or create.
 * get then resolves all five again on every call and hands them, together with the strings, to
 * newInstance. newInstance is the only place in this class that calls the view model constructor.
 * It can also be called directly with already-resolved dependencies.
 */
package com.oblera.publishing.hermes.feature.comments.viewmodel;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.feature.comments.controller.CommentsController;
import com.oblera.publishing.hermes.feature.comments.downvoting.DownvotingConfigProvider;
import com.oblera.publishing.hermes.feature.comments.openingtimes.OpeningTimesStringFactory;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsViewModel_Factory {
  // Providers are kept instead of resolved values, so nothing is obtained when the factory is
  // built; each get call asks every provider anew.
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<CommentsController> commentsControllerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<DownvotingConfigProvider> downvotingConfigProvider;

  private final Provider<OpeningTimesStringFactory> openingTimesStringFactoryProvider;

  public CommentsViewModel_Factory(Provider<Authenticator> authenticatorProvider,
      Provider<CommentsController> commentsControllerProvider,
      Provider<Configuration> configurationProvider,
      Provider<DownvotingConfigProvider> downvotingConfigProvider,
      Provider<OpeningTimesStringFactory> openingTimesStringFactoryProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.commentsControllerProvider = commentsControllerProvider;
    this.configurationProvider = configurationProvider;
    this.downvotingConfigProvider = downvotingConfigProvider;
    this.openingTimesStringFactoryProvider = openingTimesStringFactoryProvider;
  }

  // The three strings come first and all share the String type, so swapping apiKey, itemId or
  // supportedModes compiles silently and only shows at runtime.
  public CommentsViewModel get(String apiKey, String itemId, String supportedModes) {
    return newInstance(apiKey, itemId, supportedModes, authenticatorProvider.get(), commentsControllerProvider.get(), configurationProvider.get(), downvotingConfigProvider.get(), openingTimesStringFactoryProvider.get());
  }

  // Static counterpart of the constructor; it checks nothing, so a null provider surfaces only as
  // a NullPointerException once get calls it.
  public static CommentsViewModel_Factory create(Provider<Authenticator> authenticatorProvider,
      Provider<CommentsController> commentsControllerProvider,
      Provider<Configuration> configurationProvider,
      Provider<DownvotingConfigProvider> downvotingConfigProvider,
      Provider<OpeningTimesStringFactory> openingTimesStringFactoryProvider) {
    return new CommentsViewModel_Factory(authenticatorProvider, commentsControllerProvider, configurationProvider, downvotingConfigProvider, openingTimesStringFactoryProvider);
  }

  // Accepts resolved instances, so a caller that already holds every dependency can build the view
  // model without any providers.
  public static CommentsViewModel newInstance(String apiKey, String itemId, String supportedModes,
      Authenticator authenticator, CommentsController commentsController,
      Configuration configuration, DownvotingConfigProvider downvotingConfigProvider,
      OpeningTimesStringFactory openingTimesStringFactory) {
    return new CommentsViewModel(apiKey, itemId, supportedModes, authenticator, commentsController, configuration, downvotingConfigProvider, openingTimesStringFactory);
  }
}
