/*
 * Builds HermesArticle and HermesUser instances for tests, with a default for every field so that
 * a test passes only the values it checks. Each function hands its parameters straight to the
 * model constructor and adds no logic of its own, so the defaults here are the whole behaviour:
 * empty lists and maps, null optionals, an open hidden paywall, fixed placeholder links and a
 * subscriber user. The functions share no state, and each call builds a new object.
 */
package com.oblera.publishing.hermes.testhelpers

import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.JwtToken
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.model.AppNexusAdParams
import com.oblera.publishing.hermes.core.article.model.ArticleSource
import com.oblera.publishing.hermes.core.article.model.Author
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Links
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.article.model.Section
import com.oblera.publishing.hermes.core.article.model.Story
import com.oblera.publishing.hermes.core.article.model.Tag
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd

/**
 * Model data factory helper functions to make it easy to initiate model objects in tests.
 */

fun createHermesArticle(
    authors: List<Author> = emptyList(),
    story: Story? = null,
    changes: Changes? = null,
    wordCount: Int = 0,
    appnexusAdParams: AppNexusAdParams? = null,
    paywall: Paywall = Paywall.Hidden(PaywallType.Open),
    accessRestrictions: List<String> = emptyList(),
    showComments: Boolean = false,
    id: String = "article-id",
    section: Section? = null,
    tags: List<Tag> = emptyList(),
    links: Links = Links(
        share = "https://share-url.com",
        canonical = "https://canonical-url.com",
        permalink = "https://perma-link.com"
    ),
    promotionalImageAsset: ImageAsset? = null,
    description: String? = null,
    trackingTitle: String? = null,
    articleSource: ArticleSource? = null,
    customKeywords: Map<String, List<String?>> = emptyMap(),
    hasLiveBlog: Boolean = false,
    elements: List<Element<*>> = emptyList(),
    renderAsWeb: RenderAsWeb = RenderAsWeb.False,
    backgroundColor: Pair<String?, String?> = Pair(null, null),
    theme: String? = null,
    toolbarBackgroundColor: Pair<String?, String?> = Pair(null, null),
    toolbarBorderColor: Pair<String?, String?> = Pair(null, null),
    title: String? = null,
    restriction: String? = null,
    pulseTracking: PulseTracking? = null,
    sponsoredAd: SponsoredAd? = null
): HermesArticle {
    // Arguments are passed by position, so their order must follow the HermesArticle constructor,
    // not the parameter list above. For example, paywall is the seventh parameter above but goes
    // in after hasLiveBlog here. Adding or reordering a constructor field means editing this list
    // at the matching spot. Neighbouring fields of the same type, such as the colour pairs, would
    // swap silently if misplaced.
    return HermesArticle(
        authors,
        story,
        changes,
        wordCount,
        appnexusAdParams,
        accessRestrictions,
        showComments,
        id,
        section,
        tags,
        links,
        promotionalImageAsset,
        description,
        trackingTitle,
        articleSource,
        customKeywords,
        hasLiveBlog,
        paywall,
        elements,
        renderAsWeb,
        backgroundColor,
        theme,
        toolbarBackgroundColor,
        toolbarBorderColor,
        title,
        restriction,
        pulseTracking,
        sponsoredAd
    )
}

/**
 * The defaults describe a subscriber with no entitlements, holding a token whose issue and
 * expiration times are both zero. Tests that depend on token times or on another subscription
 * status must pass their own values.
 */
fun createUser(
    name: String = "mockUser",
    legacyId: String = "mockLegacyId",
    uuid: String = "mock-uuid-for-tests-123",
    email: String = "mock@mockK.test",
    subscriptionStatus: UserSubscriptionStatus = UserSubscriptionStatus.Subscriber(
        entitlements = emptyList()
    ),
    jwt: JwtToken = JwtToken(
        subject = "mock-jwt-for-tests-123",
        expirationTime = 0,
        timeOfIssue = 0
    ),
): HermesUser {
    // Named arguments keep this call correct even if HermesUser reorders its constructor
    // parameters.
    return HermesUser(
        name = name,
        legacyId = legacyId,
        uuid = uuid,
        email = email,
        subscriptionStatus = subscriptionStatus,
        jwt = jwt
    )
}
