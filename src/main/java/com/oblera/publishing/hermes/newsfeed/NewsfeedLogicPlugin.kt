package com.oblera.publishing.hermes.newsfeed

/**
 * A brand's extra behaviour for the newsfeed screen, bound and unbound with its [NewsfeedLogic].
 */
interface NewsfeedLogicPlugin {
    fun bind(newsfeedFragment: NewsfeedFragment)

    fun unbind()
}
