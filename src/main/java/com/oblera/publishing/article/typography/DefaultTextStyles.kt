/*
 * Builds, for a given Android Context, a mutable table that maps each text style name listed here
 * to a newly constructed style object, and makes that table the class itself. Construction calls
 * the companion builder once, and the builder creates every style by passing the same Context to
 * its constructor. From then on, every read and write goes through interface delegation to that
 * map. Each instance owns its own map, so entries a caller adds, replaces or removes change only
 * that instance. A name left out of the builder's list makes get return null, not a fallback
 * style.
 */
package com.oblera.publishing.article.typography

import android.content.Context
import com.oblera.publishing.article.typography.TextStyleName.*
import com.oblera.publishing.article.typography.provided.ArticleAdLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleBlockquoteTextStyle
import com.oblera.publishing.article.typography.provided.ArticleBylineLargeAuthorTextStyle
import com.oblera.publishing.article.typography.provided.ArticleBylineLargeTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleBylineSmallAuthorTextStyle
import com.oblera.publishing.article.typography.provided.ArticleBylineSmallTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleDefaultTextStyle
import com.oblera.publishing.article.typography.provided.ArticleFactContentTextStyle
import com.oblera.publishing.article.typography.provided.ArticleFactLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleFactListTextStyle
import com.oblera.publishing.article.typography.provided.ArticleFactShowMoreTextStyle
import com.oblera.publishing.article.typography.provided.ArticleFactTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleImageBylineTextStyle
import com.oblera.publishing.article.typography.provided.ArticleImageCaptionTextStyle
import com.oblera.publishing.article.typography.provided.ArticleLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleLeadTextStyle
import com.oblera.publishing.article.typography.provided.ArticleListBulletStyle
import com.oblera.publishing.article.typography.provided.ArticleListTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdDefaultConsignorTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdDefaultDescriptionTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdDefaultHeaderTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdDefaultTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdPremiumConsignorTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdPremiumDescriptionTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdPremiumHeaderTextStyle
import com.oblera.publishing.article.typography.provided.ArticleNativeAdPremiumTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleParagraphHeaderTextStyle
import com.oblera.publishing.article.typography.provided.ArticleRecirculationHeaderTextStyle
import com.oblera.publishing.article.typography.provided.ArticleRecirculationLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleRecirculationLeadTextStyle
import com.oblera.publishing.article.typography.provided.ArticleRecirculationTimestampTextStyle
import com.oblera.publishing.article.typography.provided.ArticleRecirculationTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleShowCommentsTextStyle
import com.oblera.publishing.article.typography.provided.ArticleSubtitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTableHeaderTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTableLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTagTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTagsTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTeaserLabelTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTeaserTitleTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTimestampTextStyle
import com.oblera.publishing.article.typography.provided.ArticleTitleTextStyle
import com.oblera.publishing.article.typography.provided.Body1TextStyle
import com.oblera.publishing.article.typography.provided.BodySmall1TextStyle
import com.oblera.publishing.article.typography.provided.FrontDefaultConsignorTextStyle
import com.oblera.publishing.article.typography.provided.FrontDefaultDescriptionTextStyle
import com.oblera.publishing.article.typography.provided.FrontDefaultHeaderTextStyle
import com.oblera.publishing.article.typography.provided.FrontDefaultTitleTextStyle
import com.oblera.publishing.article.typography.provided.FrontPremiumConsignorTextStyle
import com.oblera.publishing.article.typography.provided.FrontPremiumDescriptionTextStyle
import com.oblera.publishing.article.typography.provided.FrontPremiumHeaderTextStyle
import com.oblera.publishing.article.typography.provided.FrontPremiumTitleTextStyle
import com.oblera.publishing.article.typography.provided.Headline1TextStyle
import com.oblera.publishing.article.typography.provided.Headline2TextStyle
import com.oblera.publishing.article.typography.provided.Headline3TextStyle
import com.oblera.publishing.article.typography.provided.Headline4TextStyle
import com.oblera.publishing.article.typography.provided.Headline5TextStyle
import com.oblera.publishing.article.typography.provided.HeroTextStyle
import com.oblera.publishing.article.typography.provided.MegaTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodePromoHeadLineLargeTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodePromoHeadLineSmallTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodePromoTextTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodeSubscriberLabelTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodeTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodeTimeLabelTextStyle
import com.oblera.publishing.article.typography.provided.PodcastEpisodeTitleTextStyle
import com.oblera.publishing.article.typography.provided.PodcastHeroDescriptionTextStyle
import com.oblera.publishing.article.typography.provided.PodcastPublisherTextStyle
import com.oblera.publishing.article.typography.provided.PodcastTitleTextStyle

/**
 * Delegating MutableMap sends every map operation (get, put, remove, iteration, size) to the map
 * that default returns. That expression is evaluated once, when the constructor runs, and the map
 * is held privately by the delegation. The context parameter is not a property, so the instance
 * keeps no field for it; it reaches only the style constructors. The class declares no members of
 * its own, so there is nothing to keep in step with the map. To give a name a different style on
 * one instance, put a replacement TextStyle for that name after construction; other instances keep
 * their own entries.
 */
class DefaultTextStyles(context: Context) :
    MutableMap<TextStyleName, TextStyle> by DefaultTextStyles.default(context) {

    /**
     * The builder lives in the companion because the supertype delegation clause runs before the
     * instance exists and cannot reach instance members. Being private, the builder can be called
     * only from inside this class. Since the constructor calls it, every new DefaultTextStyles
     * builds all listed styles at once, in listed order, each with the same Context. Creating
     * instances repeatedly therefore repeats that work and yields separate style objects each
     * time, never shared ones.
     */
    companion object {
        /**
         * mutableMapOf keeps insertion order, so iteration runs from MEGA to PODCAST_PUBLISHER as
         * written, and names put later go at the end. The five ARTICLE_READ_MORE_* names reuse the
         * ARTICLE_RECIRCULATION_* classes but get their own instances. For example,
         * ARTICLE_READ_MORE_TITLE and ARTICLE_RECIRCULATION_TITLE return two separate
         * ArticleRecirculationTitleTextStyle objects, so replacing one entry leaves the other
         * untouched. Some pairings differ from the key's wording: ARTICLE_HEADING maps to
         * ArticleParagraphHeaderTextStyle, ARTICLE_TABLE_ROW to ArticleTableLabelTextStyle,
         * PODCAST_EPISODE_PODCAST_TITLE to PodcastEpisodeTitleTextStyle and PODCAST_EPISODE_TITLE
         * to PodcastEpisodeTextStyle. Go by the key, not the class name, when editing a row. A key
         * listed twice keeps its later pair.
         */
        private fun default(
            context: Context
        ): MutableMap<TextStyleName, TextStyle> =
            mutableMapOf(
                MEGA to MegaTextStyle(context),
                HERO to HeroTextStyle(context),
                HEADLINE_1 to Headline1TextStyle(context),
                HEADLINE_2 to Headline2TextStyle(context),
                HEADLINE_3 to Headline3TextStyle(context),
                HEADLINE_4 to Headline4TextStyle(context),
                HEADLINE_5 to Headline5TextStyle(context),
                BODY_1 to Body1TextStyle(context),
                BODY_SMALL_1 to BodySmall1TextStyle(context),
                ARTICLE_TITLE to ArticleTitleTextStyle(context),
                ARTICLE_BLOCKQUOTE to ArticleBlockquoteTextStyle(context),
                ARTICLE_SUBTITLE to ArticleSubtitleTextStyle(context),
                ARTICLE_HEADING to ArticleParagraphHeaderTextStyle(context),
                ARTICLE_LEAD to ArticleLeadTextStyle(context),
                ARTICLE_LIST_TEXT to ArticleListTextStyle(context),
                ARTICLE_LIST_BULLET to ArticleListBulletStyle(context),
                ARTICLE_DEFAULT to ArticleDefaultTextStyle(context),
                ARTICLE_TEASER_TITLE to ArticleTeaserTitleTextStyle(context),
                ARTICLE_TEASER_LABEL to ArticleTeaserLabelTextStyle(context),
                ARTICLE_LABEL to ArticleLabelTextStyle(context),
                ARTICLE_TIMESTAMP to ArticleTimestampTextStyle(context),
                ARTICLE_RECIRCULATION_HEADER to ArticleRecirculationHeaderTextStyle(context),
                ARTICLE_RECIRCULATION_TITLE to ArticleRecirculationTitleTextStyle(context),
                ARTICLE_RECIRCULATION_LABEL to ArticleRecirculationLabelTextStyle(context),
                ARTICLE_RECIRCULATION_TIMESTAMP to ArticleRecirculationTimestampTextStyle(context),
                ARTICLE_RECIRCULATION_LEAD to ArticleRecirculationLeadTextStyle(context),
                ARTICLE_READ_MORE_HEADER to ArticleRecirculationHeaderTextStyle(context),
                ARTICLE_READ_MORE_TITLE to ArticleRecirculationTitleTextStyle(context),
                ARTICLE_READ_MORE_LABEL to ArticleRecirculationLabelTextStyle(context),
                ARTICLE_READ_MORE_TIMESTAMP to ArticleRecirculationTimestampTextStyle(context),
                ARTICLE_READ_MORE_LEAD to ArticleRecirculationLeadTextStyle(context),
                ARTICLE_FACT_CONTENT to ArticleFactContentTextStyle(context),
                ARTICLE_FACT_LABEL to ArticleFactLabelTextStyle(context),
                ARTICLE_FACT_SHOW_MORE to ArticleFactShowMoreTextStyle(context),
                ARTICLE_FACT_TITLE to ArticleFactTitleTextStyle(context),
                ARTICLE_FACT_LIST to ArticleFactListTextStyle(context),
                ARTICLE_BYLINE_SMALL_TITLE to ArticleBylineSmallTitleTextStyle(context),
                ARTICLE_BYLINE_SMALL_AUTHOR to ArticleBylineSmallAuthorTextStyle(context),
                ARTICLE_BYLINE_LARGE_TITLE to ArticleBylineLargeTitleTextStyle(context),
                ARTICLE_BYLINE_LARGE_AUTHOR to ArticleBylineLargeAuthorTextStyle(context),
                ARTICLE_AD_LABEL to ArticleAdLabelTextStyle(context),
                ARTICLE_TABLE_ROW to ArticleTableLabelTextStyle(context),
                ARTICLE_TABLE_HEADER to ArticleTableHeaderTextStyle(context),
                ARTICLE_TAG to ArticleTagTextStyle(context),
                ARTICLE_TAGS_TITLE to ArticleTagsTitleTextStyle(context),
                ARTICLE_IMAGE_BYLINE to ArticleImageBylineTextStyle(context),
                ARTICLE_IMAGE_CAPTION to ArticleImageCaptionTextStyle(context),
                ARTICLE_SHOW_COMMENTS to ArticleShowCommentsTextStyle(context),
                FRONT_NATIVE_AD_DEFAULT_TITLE to FrontDefaultTitleTextStyle(context),
                FRONT_NATIVE_AD_DEFAULT_DESCRIPTION to FrontDefaultDescriptionTextStyle(context),
                FRONT_NATIVE_AD_DEFAULT_CONSIGNOR to FrontDefaultConsignorTextStyle(context),
                FRONT_NATIVE_AD_DEFAULT_HEADER to FrontDefaultHeaderTextStyle(context),
                FRONT_NATIVE_AD_PREMIUM_TITLE to FrontPremiumTitleTextStyle(context),
                FRONT_NATIVE_AD_PREMIUM_DESCRIPTION to FrontPremiumDescriptionTextStyle(context),
                FRONT_NATIVE_AD_PREMIUM_CONSIGNOR to FrontPremiumConsignorTextStyle(context),
                FRONT_NATIVE_AD_PREMIUM_HEADER to FrontPremiumHeaderTextStyle(context),
                ARTICLE_NATIVE_AD_DEFAULT_TITLE to ArticleNativeAdDefaultTitleTextStyle(context),
                ARTICLE_NATIVE_AD_DEFAULT_DESCRIPTION to
                    ArticleNativeAdDefaultDescriptionTextStyle(context),
                ARTICLE_NATIVE_AD_DEFAULT_CONSIGNOR to
                    ArticleNativeAdDefaultConsignorTextStyle(context),
                ARTICLE_NATIVE_AD_DEFAULT_HEADER to
                    ArticleNativeAdDefaultHeaderTextStyle(context),
                ARTICLE_NATIVE_AD_PREMIUM_TITLE to
                    ArticleNativeAdPremiumTitleTextStyle(context),
                ARTICLE_NATIVE_AD_PREMIUM_DESCRIPTION to
                    ArticleNativeAdPremiumDescriptionTextStyle(context),
                ARTICLE_NATIVE_AD_PREMIUM_CONSIGNOR to
                    ArticleNativeAdPremiumConsignorTextStyle(context),
                ARTICLE_NATIVE_AD_PREMIUM_HEADER to
                    ArticleNativeAdPremiumHeaderTextStyle(context),
                PODCAST_EPISODE_PROMO_HEADLINE_LARGE to
                    PodcastEpisodePromoHeadLineLargeTextStyle(context),
                PODCAST_EPISODE_PROMO_HEADLINE_SMALL to
                    PodcastEpisodePromoHeadLineSmallTextStyle(context),
                PODCAST_EPISODE_PROMO_TEXT to
                    PodcastEpisodePromoTextTextStyle(context),
                PODCAST_EPISODE_PODCAST_TITLE to PodcastEpisodeTitleTextStyle(context),
                PODCAST_EPISODE_TITLE to PodcastEpisodeTextStyle(context),
                PODCAST_EPISODE_SUBSCRIBER_LABEL to PodcastEpisodeSubscriberLabelTextStyle(context),
                PODCAST_EPISODE_TIME to PodcastEpisodeTimeLabelTextStyle(context),
                PODCAST_HERO_DESCRIPTION to PodcastHeroDescriptionTextStyle(context),
                PODCAST_TITLE to PodcastTitleTextStyle(context),
                PODCAST_PUBLISHER to PodcastPublisherTextStyle(context)
            )
    }
}
