/*
 * Declares the navigation requests a screen can make: web pages, news feeds, search, the personal
 * page, a login wall and login.
 */
package com.oblera.publishing.hermes

import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.tracking.model.Referrer

interface DirectActionHandler {
	/**
	 * theme and benefitCardUrl default to null, so callers need only pass the first three
	 * arguments.
	 */
	fun openWeb(url: String,
				showShareButton: Boolean,
				referrer: Referrer,
				theme: String? = null,
				benefitCardUrl: String? = null
	)
	
	fun openNewsFeed(collectionKey: ParcelableCollectionKey,
					 referrer: Referrer,
					 theme: String?
	)
	fun openSearch(referrer: Referrer)
	fun openMyPage(url: String)
	fun openLoginWall(rationale: Int, referrer: Referrer)
	fun login(referrer: Referrer)
}
