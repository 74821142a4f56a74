package com.oblera.publishing.hermes.configuration

import androidx.appcompat.app.AppCompatActivity
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.routing.Router

/**
 * An app's own additions to the main activity's views, and details the screens add for it.
 */
interface ActivityViewBinder {
    fun bind(activity: AppCompatActivity, directActionHandler: DirectActionHandler, router: Router)

    fun add(info: Pair<String, String>): ActivityViewBinder
}
