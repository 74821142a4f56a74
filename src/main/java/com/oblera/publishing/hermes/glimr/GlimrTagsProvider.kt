package com.oblera.publishing.hermes.glimr

import kotlinx.coroutines.flow.StateFlow

/** The reader's audience tags for ad targeting; empty while none are known or allowed. */
interface GlimrTagsProvider {
    val tags: StateFlow<List<String>>
}
