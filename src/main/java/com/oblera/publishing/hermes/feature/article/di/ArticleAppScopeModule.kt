package com.oblera.publishing.hermes.feature.article.di

import android.content.Context

import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.article.model.ArticleTransformers
import com.oblera.publishing.hermes.core.article.transformer.ApplyAboPaywallTransformer
import com.oblera.publishing.hermes.core.article.transformer.BrokenFactBoxTransformer
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainArticleTransformer
import com.oblera.publishing.hermes.core.article.transformer.PaywallComponentTransformer
import com.oblera.publishing.hermes.core.article.transformer.RecirculationArticleTransformer
import com.oblera.publishing.hermes.core.article.transformer.RelatedArticleTransformer
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi
import com.oblera.publishing.hermes.core.paywall.AboPaywallController
import com.oblera.publishing.hermes.core.paywall.PaywallCreator
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import com.oblera.publishing.hermes.core.repository.mappers.IrisTeaserObjectToItemModel
import com.oblera.publishing.hermes.feature.article.InternalUrlArticleRoute
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.article.controller.HermesArticleController
import com.oblera.publishing.hermes.feature.article.repository.ArticleRepository
import com.oblera.publishing.hermes.feature.article.repository.HermesArticleRepository
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository
import com.oblera.publishing.hermes.feature.comments.repository.CoreCommentsRepository
import com.oblera.publishing.hermes.new_ui.di.MainActivityModule
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import com.oblera.publishing.hermes.new_ui.routing.routes.ObleraArticleUrlResolver
import com.oblera.publishing.hermes.routing.PublisherSchemaRemover
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import dagger.Binds
import com.oblera.publishing.hermes.playback.converters.VideoObjectToMediaComponentConverter
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.model.article.components.FollowTopicObject
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicObjectConverter
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsConverter
import com.oblera.publishing.iris.model.article.components.FollowedItemsObject

import javax.inject.Singleton
import com.oblera.publishing.article.component.tts.spotlight.SpotlightTts
import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import retrofit2.Retrofit

/**
 * The article's application-wide pieces: its routes (internal "article:ID" links and the
 * newspaper's article URLs), the article fetched from Iris as the app shows it, and its comments.
 */
@Module(includes = [ArticleAppScopeModule.Bindings::class])
object ArticleAppScopeModule {
    /** The comments API, where the newsrooms' comments are kept. */
    private const val COMMENTS_API_URL = "https://comments.api.example/"

    @Provides
    @IntoSet
    fun provideInternalUrlArticleRoute(
        @ApplicationContext context: Context,
        publisherSchemaRemover: PublisherSchemaRemover,
    ): RouteResolver =
        InternalUrlArticleRoute(context, MainActivityModule().provideMainActivityIntentProvider(), publisherSchemaRemover)

    @Provides
    @IntoSet
    fun provideObleraArticleUrlResolver(
        @ApplicationContext context: Context,
        routerConfiguration: RouterConfiguration,
        articleIdExtractor: ArticleIdExtractor,
    ): RouteResolver = ObleraArticleUrlResolver(context, routerConfiguration, articleIdExtractor)

    /**
     * The article's page from Iris; its paywall is shown or not as SA's Abo paywall decides from
     * the reader's subscription and the metered article count.
     */
    @Provides
    fun provideArticleRepository(
        irisApi: IrisApi,
        irisUrlFactory: IrisUrlFactory,
        configuration: Configuration,
        customConverters: Map<String, @JvmSuppressWildcards IrisObjectToComponentConverter>,
        renderAsWebResolver: RenderAsWebResolver,
        authenticator: Authenticator,
        @CustomDependency meteredArticleCounter: MeteredArticleCounter,
    ): ArticleRepository = HermesArticleRepository(
        irisApi,
        irisUrlFactory,
        PageToDomainArticleTransformer(
            IrisTeaserObjectToItemModel,
            configuration.isDebug,
            customConverters,
            renderAsWebResolver,
            PaywallCreator(AboPaywallController(authenticator, meteredArticleCounter)),
        ),
    )

    /**
     * Every article goes through the shared transformers (empty fact boxes out, related and
     * recirculation teasers in, the Abo paywall and the reader's state on it), then the app's own.
     */
    @Provides
    @Singleton
    fun provideArticleController(
        articleRepository: ArticleRepository,
        commentsRepository: CommentsRepository,
        componentFeatureResolver: ComponentFeatureResolver,
        authenticator: Authenticator,
        articleTransformers: ArticleTransformers,
    ): ArticleController = HermesArticleController(
        articleRepository,
        commentsRepository,
        componentFeatureResolver,
        listOf(
            BrokenFactBoxTransformer(),
            RelatedArticleTransformer(addTitle = false),
            RecirculationArticleTransformer(),
            ApplyAboPaywallTransformer(),
            PaywallComponentTransformer(authenticator),
        ) + articleTransformers,
    )

    @Provides
    @Singleton
    fun provideCommentsRepository(apiProviderFactory: UserAuthenticableApiProvider.Factory): CommentsRepository =
        CoreCommentsRepository(apiProviderFactory.createProvider(CoreCommentsApi::class.java, COMMENTS_API_URL))

    /** The comments API without the reader's credentials, as the launch reads its votes config. */
    @Provides
    fun provideCoreCommentsApi(retrofitBuilder: Retrofit.Builder): CoreCommentsApi =
        retrofitBuilder.baseUrl(COMMENTS_API_URL).build().create(CoreCommentsApi::class.java)

    /** The hint at the article's read-aloud player, shown once while its experiment is on. */
    @Provides
    @IntoSet
    fun provideSpotlightTts(spotlightStorage: SpotlightStorage, experimentManager: ExperimentManager): Spotlight =
        SpotlightTts(spotlightStorage, experimentManager)
    /** An article's Iris follow topic becomes the follow-topic component. */
    @Provides
    @IntoMap
    @StringKey(FollowTopicObject.TYPE)
    fun provideFollowTopicObjectConverter(): IrisObjectToComponentConverter = FollowTopicObjectConverter()

    /** An article's Iris followed items become the followed-items component. */
    @Provides
    @IntoMap
    @StringKey(FollowedItemsObject.TYPE)
    fun provideFollowedItemsObjectConverter(): IrisObjectToComponentConverter = FollowedItemsConverter.IrisConverter()

    @Module
    interface Bindings {
        /** An article's Iris video or podcast episode becomes a media component, with the video platform's media. */
        @Binds
        @IntoMap
        @StringKey(VideoObject.TYPE)
        fun bindVideoObjectConverter(converter: VideoObjectToMediaComponentConverter): IrisObjectToComponentConverter
    }
}
