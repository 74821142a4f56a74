package com.oblera.publishing.article.listener

import android.view.View
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/** Opens what a tapped view links to. */
fun interface NavigationClickListener {
    fun onClick(view: View, navigationData: NavigationData)
}
