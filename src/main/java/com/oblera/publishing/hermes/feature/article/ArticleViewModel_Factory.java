/*
 * Builds ArticleViewModel instances by pairing three per-article strings from the caller with
 * twenty-two dependencies pulled from Dagger Provider objects. The providers are handed over once,
 * through create or the constructor, and kept in final fields. Each call to get then asks every
 * provider for a value and passes the lot, with the strings, to newInstance, which calls the
 * ArticleViewModel constructor. No state changes after construction, so one factory can serve many
 * articles in turn.
 */
package com.oblera.publishing.hermes.feature.article;

import com.oblera.publishing.article.component.video.geoblock.ArticleEidVerificationObserver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.bookmark.repository.ArticleBookmarkRepository;
import com.oblera.publishing.hermes.core.readhistory.repository.ArticleReadHistoryRepository;
import com.oblera.publishing.hermes.feature.article.controller.ArticleController;
import com.oblera.publishing.hermes.feature.article.converter.ArticleDetailsConverterFactory;
import com.oblera.publishing.hermes.feature.article.follow.FollowFlowConverter;
import com.oblera.publishing.hermes.feature.article.live.LiveBlogArticleStateHolder;
import com.oblera.publishing.hermes.feature.article.live.LiveFlowConverterFactory;
import com.oblera.publishing.hermes.feature.article.podcast.PodcastFlowConverter;
import com.oblera.publishing.hermes.feature.article.push.PushTopicFlowConverter;
import com.oblera.publishing.hermes.feature.article.tts.TtsFlowConverter;
import com.oblera.publishing.hermes.feature.article.video.ArticleVideoFlowConverter;
import com.oblera.publishing.hermes.feature.article.video.UpcomingVideoFlowConverter;
import com.oblera.publishing.hermes.feature.article.video.VideoIsPlayingFlowConverter;
import com.oblera.publishing.hermes.feature.article.video.VideoMiniPlayerFlowConverter;
import com.oblera.publishing.hermes.feature.article.video.VideoPrerollsFlowConverter;
import com.oblera.publishing.hermes.paywall.model.PaywallUiStateCreator;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.stickyloginwall.StickyLoginWallManager;
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator;

import dagger.internal.Provider;

import java.util.Optional;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The class holds no per-article data, so one instance can produce view models for any number of
 * articles; only the three strings passed to get differ between the results.
 */
public final class ArticleViewModel_Factory {
  /**
   * Every field is final and read only inside get, where each provider is asked for a value again
   * on every call.
   */
  private final Provider<ArticleController> articleControllerProvider;

  private final Provider<ArticleBookmarkRepository> articleBookmarkRepositoryProvider;

  private final Provider<ArticleReadHistoryRepository> articleReadHistoryRepositoryProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<PageReadProgressCalculator> readProgressCalculatorProvider;

  private final Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider;

  private final Provider<PaywallUiStateCreator> paywallUiStateCreatorProvider;

  private final Provider<LiveBlogArticleStateHolder> liveBlogArticleStateHolderProvider;

  private final Provider<ArticleEidVerificationObserver> articleEidVerificationObserverProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<FollowFlowConverter> followFlowConverterProvider;

  private final Provider<PushTopicFlowConverter> pushTopicFlowConverterProvider;

  private final Provider<PodcastFlowConverter> podcastFlowConverterProvider;

  private final Provider<TtsFlowConverter> ttsFlowConverterProvider;

  private final Provider<ArticleVideoFlowConverter> articleVideoFlowConverterProvider;

  private final Provider<VideoIsPlayingFlowConverter> videoIsPlayingFlowConverterProvider;

  private final Provider<VideoMiniPlayerFlowConverter> videoMiniPlayerFlowConverterProvider;

  private final Provider<VideoPrerollsFlowConverter> videoPrerollsFlowConverterProvider;

  private final Provider<LiveFlowConverterFactory> liveFlowConverterFactoryProvider;

  private final Provider<UpcomingVideoFlowConverter> upcomingVideoFlowConverterProvider;

  /**
   * The provider yields an Optional, so the view model may receive an empty Optional when no
   * StickyLoginWallManager is available; callers of get never see null for this slot unless the
   * provider itself returns null.
   */
  private final Provider<Optional<StickyLoginWallManager>> stickyLoginWallManagerProvider;

  /**
   * The CoroutineDispatcher is passed through untouched; this class does no threading of its own,
   * and get runs wholly on the calling thread.
   */
  private final Provider<CoroutineDispatcher> workflowDispatcherProvider;

  /**
   * Stores the providers without reading them, so no dependency is created here; a provider that
   * is null or broken only fails later, when get calls it.
   */
  public ArticleViewModel_Factory(Provider<ArticleController> articleControllerProvider,
      Provider<ArticleBookmarkRepository> articleBookmarkRepositoryProvider,
      Provider<ArticleReadHistoryRepository> articleReadHistoryRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PageReadProgressCalculator> readProgressCalculatorProvider,
      Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider,
      Provider<PaywallUiStateCreator> paywallUiStateCreatorProvider,
      Provider<LiveBlogArticleStateHolder> liveBlogArticleStateHolderProvider,
      Provider<ArticleEidVerificationObserver> articleEidVerificationObserverProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<FollowFlowConverter> followFlowConverterProvider,
      Provider<PushTopicFlowConverter> pushTopicFlowConverterProvider,
      Provider<PodcastFlowConverter> podcastFlowConverterProvider,
      Provider<TtsFlowConverter> ttsFlowConverterProvider,
      Provider<ArticleVideoFlowConverter> articleVideoFlowConverterProvider,
      Provider<VideoIsPlayingFlowConverter> videoIsPlayingFlowConverterProvider,
      Provider<VideoMiniPlayerFlowConverter> videoMiniPlayerFlowConverterProvider,
      Provider<VideoPrerollsFlowConverter> videoPrerollsFlowConverterProvider,
      Provider<LiveFlowConverterFactory> liveFlowConverterFactoryProvider,
      Provider<UpcomingVideoFlowConverter> upcomingVideoFlowConverterProvider,
      Provider<Optional<StickyLoginWallManager>> stickyLoginWallManagerProvider,
      Provider<CoroutineDispatcher> workflowDispatcherProvider) {
    // Each argument is assigned to the field of the same name; since most parameters have distinct
    // types, a mismatched assignment would usually not compile, but the field names still have to
    // line up with those read in get.
    this.articleControllerProvider = articleControllerProvider;
    this.articleBookmarkRepositoryProvider = articleBookmarkRepositoryProvider;
    this.articleReadHistoryRepositoryProvider = articleReadHistoryRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.readProgressCalculatorProvider = readProgressCalculatorProvider;
    this.articleDetailsConverterFactoryProvider = articleDetailsConverterFactoryProvider;
    this.paywallUiStateCreatorProvider = paywallUiStateCreatorProvider;
    this.liveBlogArticleStateHolderProvider = liveBlogArticleStateHolderProvider;
    this.articleEidVerificationObserverProvider = articleEidVerificationObserverProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.followFlowConverterProvider = followFlowConverterProvider;
    this.pushTopicFlowConverterProvider = pushTopicFlowConverterProvider;
    this.podcastFlowConverterProvider = podcastFlowConverterProvider;
    this.ttsFlowConverterProvider = ttsFlowConverterProvider;
    this.articleVideoFlowConverterProvider = articleVideoFlowConverterProvider;
    this.videoIsPlayingFlowConverterProvider = videoIsPlayingFlowConverterProvider;
    this.videoMiniPlayerFlowConverterProvider = videoMiniPlayerFlowConverterProvider;
    this.videoPrerollsFlowConverterProvider = videoPrerollsFlowConverterProvider;
    this.liveFlowConverterFactoryProvider = liveFlowConverterFactoryProvider;
    this.upcomingVideoFlowConverterProvider = upcomingVideoFlowConverterProvider;
    this.stickyLoginWallManagerProvider = stickyLoginWallManagerProvider;
    this.workflowDispatcherProvider = workflowDispatcherProvider;
  }

  /**
   * Returns a new view model on every call, never a cached one; the three strings come straight
   * from the caller and are not checked, so null or empty values reach ArticleViewModel as given.
   */
  public ArticleViewModel get(String articleId, String articleUrl, String articleSlug) {
    // Java evaluates the arguments left to right, so the providers are called in the order listed,
    // starting with articleControllerProvider and ending with workflowDispatcherProvider. If any
    // provider throws, the providers after it are not called and no view model is built. Whether
    // two calls to get share one controller, repository or converter depends on how each provider
    // was bound, not on this method.
    return newInstance(articleId, articleUrl, articleSlug, articleControllerProvider.get(), articleBookmarkRepositoryProvider.get(), articleReadHistoryRepositoryProvider.get(), authenticatorProvider.get(), readProgressCalculatorProvider.get(), articleDetailsConverterFactoryProvider.get(), paywallUiStateCreatorProvider.get(), liveBlogArticleStateHolderProvider.get(), articleEidVerificationObserverProvider.get(), mediaManagerProvider.get(), followFlowConverterProvider.get(), pushTopicFlowConverterProvider.get(), podcastFlowConverterProvider.get(), ttsFlowConverterProvider.get(), articleVideoFlowConverterProvider.get(), videoIsPlayingFlowConverterProvider.get(), videoMiniPlayerFlowConverterProvider.get(), videoPrerollsFlowConverterProvider.get(), liveFlowConverterFactoryProvider.get(), upcomingVideoFlowConverterProvider.get(), stickyLoginWallManagerProvider.get(), workflowDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, giving callers a way to build the factory
   * without using new; its parameter list has to match the constructor's exactly, one for one.
   */
  public static ArticleViewModel_Factory create(
      Provider<ArticleController> articleControllerProvider,
      Provider<ArticleBookmarkRepository> articleBookmarkRepositoryProvider,
      Provider<ArticleReadHistoryRepository> articleReadHistoryRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PageReadProgressCalculator> readProgressCalculatorProvider,
      Provider<ArticleDetailsConverterFactory> articleDetailsConverterFactoryProvider,
      Provider<PaywallUiStateCreator> paywallUiStateCreatorProvider,
      Provider<LiveBlogArticleStateHolder> liveBlogArticleStateHolderProvider,
      Provider<ArticleEidVerificationObserver> articleEidVerificationObserverProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<FollowFlowConverter> followFlowConverterProvider,
      Provider<PushTopicFlowConverter> pushTopicFlowConverterProvider,
      Provider<PodcastFlowConverter> podcastFlowConverterProvider,
      Provider<TtsFlowConverter> ttsFlowConverterProvider,
      Provider<ArticleVideoFlowConverter> articleVideoFlowConverterProvider,
      Provider<VideoIsPlayingFlowConverter> videoIsPlayingFlowConverterProvider,
      Provider<VideoMiniPlayerFlowConverter> videoMiniPlayerFlowConverterProvider,
      Provider<VideoPrerollsFlowConverter> videoPrerollsFlowConverterProvider,
      Provider<LiveFlowConverterFactory> liveFlowConverterFactoryProvider,
      Provider<UpcomingVideoFlowConverter> upcomingVideoFlowConverterProvider,
      Provider<Optional<StickyLoginWallManager>> stickyLoginWallManagerProvider,
      Provider<CoroutineDispatcher> workflowDispatcherProvider) {
    // Passes the twenty-two providers on in the same order as declared; because every parameter is
    // a Provider of a different type, swapping two would fail to compile rather than misroute a
    // dependency.
    return new ArticleViewModel_Factory(articleControllerProvider, articleBookmarkRepositoryProvider, articleReadHistoryRepositoryProvider, authenticatorProvider, readProgressCalculatorProvider, articleDetailsConverterFactoryProvider, paywallUiStateCreatorProvider, liveBlogArticleStateHolderProvider, articleEidVerificationObserverProvider, mediaManagerProvider, followFlowConverterProvider, pushTopicFlowConverterProvider, podcastFlowConverterProvider, ttsFlowConverterProvider, articleVideoFlowConverterProvider, videoIsPlayingFlowConverterProvider, videoMiniPlayerFlowConverterProvider, videoPrerollsFlowConverterProvider, liveFlowConverterFactoryProvider, upcomingVideoFlowConverterProvider, stickyLoginWallManagerProvider, workflowDispatcherProvider);
  }

  /**
   * Takes already resolved values instead of providers, so it can build an ArticleViewModel from
   * dependencies the caller holds directly, without a factory instance.
   */
  public static ArticleViewModel newInstance(String articleId, String articleUrl,
      String articleSlug, ArticleController articleController,
      ArticleBookmarkRepository articleBookmarkRepository,
      ArticleReadHistoryRepository articleReadHistoryRepository, Authenticator authenticator,
      PageReadProgressCalculator readProgressCalculator,
      ArticleDetailsConverterFactory articleDetailsConverterFactory,
      PaywallUiStateCreator paywallUiStateCreator,
      LiveBlogArticleStateHolder liveBlogArticleStateHolder,
      ArticleEidVerificationObserver articleEidVerificationObserver, MediaManager mediaManager,
      FollowFlowConverter followFlowConverter, PushTopicFlowConverter pushTopicFlowConverter,
      PodcastFlowConverter podcastFlowConverter, TtsFlowConverter ttsFlowConverter,
      ArticleVideoFlowConverter articleVideoFlowConverter,
      VideoIsPlayingFlowConverter videoIsPlayingFlowConverter,
      VideoMiniPlayerFlowConverter videoMiniPlayerFlowConverter,
      VideoPrerollsFlowConverter videoPrerollsFlowConverter,
      LiveFlowConverterFactory liveFlowConverterFactory,
      UpcomingVideoFlowConverter upcomingVideoFlowConverter,
      Optional<StickyLoginWallManager> stickyLoginWallManager,
      CoroutineDispatcher workflowDispatcher) {
    // Arguments are positional, so their order must match the ArticleViewModel constructor. The
    // first three are all String, so exchanging articleId, articleUrl and articleSlug would still
    // compile but would hand each value to the wrong parameter; for example, an id of "123" would
    // land where the URL is expected. The other twenty-two are of distinct types and would not
    // compile if moved.
    return new ArticleViewModel(articleId, articleUrl, articleSlug, articleController, articleBookmarkRepository, articleReadHistoryRepository, authenticator, readProgressCalculator, articleDetailsConverterFactory, paywallUiStateCreator, liveBlogArticleStateHolder, articleEidVerificationObserver, mediaManager, followFlowConverter, pushTopicFlowConverter, podcastFlowConverter, ttsFlowConverter, articleVideoFlowConverter, videoIsPlayingFlowConverter, videoMiniPlayerFlowConverter, videoPrerollsFlowConverter, liveFlowConverterFactory, upcomingVideoFlowConverter, stickyLoginWallManager, workflowDispatcher);
  }
}
