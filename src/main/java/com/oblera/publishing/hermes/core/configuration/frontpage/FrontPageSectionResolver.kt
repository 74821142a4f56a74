package com.oblera.publishing.hermes.core.configuration.frontpage

import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import javax.inject.Inject

/**
 * Tells the front page apart from the other feeds: the front page is Iris' named collection
 * [FRONT_PAGE_ID].
 */
class FrontPageSectionResolver @Inject constructor() {
    fun isFrontPage(resource: CollectionResource): Boolean =
        resource.collectionType == CollectionPagesQuery.CollectionType.COLLECTION_URL &&
            resource.collectionId == FRONT_PAGE_ID

    companion object {
        const val FRONT_PAGE_ID = "frontpage"
    }
}
