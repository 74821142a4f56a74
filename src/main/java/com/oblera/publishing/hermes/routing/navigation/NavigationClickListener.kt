package com.oblera.publishing.hermes.routing.navigation

/** The article components' navigation click listener, under the name the app's screens use. */
fun interface NavigationClickListener : com.oblera.publishing.article.listener.NavigationClickListener
