/*
 * Carries an article's details for a tracking event as one immutable value, with the paywall given
 * as an EventHermesPaywall constant.
 */
package com.oblera.publishing.hermes.tracking.model

/**
 * Only the id, word count, author, tag and restriction lists and paywall are required; every other
 * field may be null, and equals compares all fields.
 */
data class ArticleEventData(
  val articleId: String,
  val articleCanonicalUrl: String?,
  val articlePermalink: String?,
  val articleShareUrl: String?,
  val articleImageUrl: String?,
  val articleTitle: String?,
  val articleAuthorName: String?,
  val articlePublishedDate: String?,
  val articleUpdatedDate: String?,
  val articleDescription: String?,
  val articleSectionTitle: String?,
  val articleStatisticsName: String?,
  val articleSectionParentStatisticsName: String?,
  val articleTrackingTitle: String?,
  val articleOriginalArticleId: String?,
  val articleOriginalNewsroom: String?,
  val articleWordsCount: Int,
  val articleAuthors: List<String>,
  val articleTags: List<EventTag>,
  val paywall: EventHermesPaywall,
  val articleAccessRestrictions: List<String>,
  val storyId: String?,
  val pulseTracking: EventPulseTracking?,
  val hasPaywallComponent: Boolean?,
)
