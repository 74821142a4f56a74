/*
 * Closed set of section kinds for exhaustive when-matching: a separator, a recently added section
 * for a company, remote sections with an optional id and name, and a currently listening section.
 */
package com.oblera.publishing.hermes.podcasts.list.model

sealed class PodcastSectionType {
  object Separator : PodcastSectionType()

  data class RecentlyAdded(
    val companyName: String,
  ) : PodcastSectionType()

  data class Remote(
    val id: String?,
    val name: String?,
  ) : PodcastSectionType()

  data class CurrentlyListening(
    val id: String,
    val empty: Boolean,
  ) : PodcastSectionType() {
    companion object {
      const val ID = "current"
    }
  }
}
