package com.oblera.publishing.hermes.core.article.model

/** How an article is locked: not at all, for subscribers, for signed-in users, or after a free count. */
enum class PaywallType {
    Open,
    Closed,
    Login,
    Metered,
}
