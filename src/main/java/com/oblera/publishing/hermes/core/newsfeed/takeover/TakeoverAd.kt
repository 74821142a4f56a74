package com.oblera.publishing.hermes.core.newsfeed.takeover

/** A full-screen ad shown over a feed, by its inventory code. */
data class TakeoverAd(val invCode: String)
