/*
 * Handles a tap on a byline author by tracking the click and then asking the system to compose an
 * email to the author's address. Tracking comes first, so the event is recorded even when no app
 * can open the link.
 */
package com.oblera.publishing.hermes.feature.article.listener

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.oblera.publishing.article.component.byline.Author
import com.oblera.publishing.hermes.core.events.ArticleClickEvent
import com.oblera.publishing.hermes.tracking.Tracker

class AuthorClickListener(private val fragment: Fragment) :
    com.oblera.publishing.article.listener.AuthorClickListener {

    override fun onClick(author: Author) {
        Tracker.track(ArticleClickEvent(author.source, "mailto:${author.email}"))

        // ACTION_SENDTO with a mailto: URI limits matching apps to those that handle sending to
        // that address.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:${author.email}")
        )

        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles mailto links; nothing to open.
        }
    }
}
