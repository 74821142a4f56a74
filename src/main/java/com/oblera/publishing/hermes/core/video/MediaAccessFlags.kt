package com.oblera.publishing.hermes.core.video

/** True when the access flags of a media ("plus", "premium") allow only subscribers. */
internal fun Map<String, Boolean>.isRestrictedToSubscribers(): Boolean =
    this["plus"] == true || this["premium"] == true

/** True when the access flags of a media require a login. */
internal fun Map<String, Boolean>.getLogin(): Boolean = this["login"] == true
