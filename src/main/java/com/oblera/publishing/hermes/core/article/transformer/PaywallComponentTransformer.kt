/*
 * Fills the article's paywall element with the user's login state, subscriber flag and name, read
 * once from the authenticator. The element list is copied and only the paywall slot is swapped, so
 * the incoming article is left unchanged.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class PaywallComponentTransformer(
    private val authenticator: Authenticator,
) : ArticleTransformer {

    override suspend fun apply(article: HermesArticle): HermesArticle {
        // Only the first PaywallComponent is updated; any later ones keep their values.
        val paywallComponentPosition = article.elements.indexOfFirst { it.data is PaywallComponent }

        // An article without a paywall comes back as the same instance, and the authenticator is
        // never asked.
        if (paywallComponentPosition < 0) {
            return article
        }

        val paywallComponentElement = article.elements[paywallComponentPosition]
        val paywallComponent = paywallComponentElement.data as PaywallComponent
        val userAuthStatus = authenticator.getDeterminedAuthStatus()

        // The element keeps its original id and url; username stays null unless the status is
        // LoggedIn.
        return article.copy(
            elements = article.elements.toMutableList().also { articleElements ->
                val paywallElement = Element.create(
                    id = paywallComponentElement.id,
                    component = paywallComponent.copy(
                        isLoggedIn = userAuthStatus is UserAuthStatus.LoggedIn,
                        isProductSubscriber = userAuthStatus.isProductSubscriber,
                        username = (userAuthStatus as? UserAuthStatus.LoggedIn)?.user?.name,
                    ),
                )
                articleElements[paywallComponentPosition] = paywallElement
            },
        )
    }
}
