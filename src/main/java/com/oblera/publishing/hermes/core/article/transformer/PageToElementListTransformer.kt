/*
 * Turns a Page into an ordered list of Elements. Item ids from the supertop and main areas of the
 * unconstrained composition are paired with their page objects, then malformed and unsupported
 * entries are filtered out, and each remaining entry is mapped with asyncMap. IrisObjects go
 * through processIrisObject, Box values become container elements, and anything else is dropped.
 * The PageContext given at construction decides, for every call, whether feed item models are
 * tried before article components.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.article.components.base.MalformedObject
import com.oblera.publishing.iris.model.article.components.base.UnsupportedObject
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.page.Page
import com.oblera.publishing.logger.Logger

class PageToElementListTransformer(
    private val irisObjectToItemModelConverter: IrisObjectToItemModelConverter,
    private val isDebug: Boolean,
    private val customConverters: Map<String, IrisObjectToComponentConverter>,
    private val mainContext: PageContext,
) {

    /**
     * The malformed filter runs before the unsupported filter. An id with no entry in page.items
     * pairs with null, reaches the else branch and is removed by filterNotNull.
     */
    suspend fun transform(
        page: Page,
        irisAdKeywords: Map<String, List<String>>,
    ): List<Element<*>> =
        orderedIrisObjects(page)
            .asSequence()
            .filterMalformedObjects()
            .filterUnsupportedObjects()
            .toList()
            .asyncMap { (key, inputObject) ->
                when (inputObject) {
                    is IrisObject -> processIrisObject(
                        id = key,
                        irisObject = inputObject,
                        page = page,
                        irisAdKeywords = irisAdKeywords
                    )
                    is Box -> Element.create(
                        id = key,
                        inputContainer = inputObject
                    )

                    else -> null
                }
            }
            .filterNotNull()

    /**
     * Removes every UnsupportedObject except those whose type is exactly "bundle". Those pass on
     * to the when in transform together with all non-UnsupportedObject values.
     */
    private fun Sequence<Pair<String, Any?>>.filterUnsupportedObjects() =
        filter { it.second !is UnsupportedObject || (it.second as UnsupportedObject).type == "bundle" }

    private fun Sequence<Pair<String, Any?>>.filterMalformedObjects() =
        filter {
            // In debug mode, every entry passes this filter, including MalformedObject ones, and
            // nothing is logged.
            if (isDebug) {
                return@filter true
            } else if (it.second is MalformedObject) {
                val obj = it.second as MalformedObject
                // The object's stored exception is passed to the logger before the entry is
                // dropped.
                Logger.e(TAG, obj.exception) { "Found malformed iris object" }
                return@filter false
            } else {
                return@filter true
            }
        }

    private suspend fun processIrisObject(
        id: String,
        irisObject: IrisObject,
        page: Page,
        irisAdKeywords: Map<String, List<String>>,
    ): Element<*> {
        // In FEED context, a null item model from processFeedObject falls back to article
        // conversion. In ARTICLE context, only article conversion is used.
        val transformedObject =
            if (mainContext == PageContext.FEED) {
                processFeedObject(
                    page = page,
                    inputObject = irisObject
                ) ?: processArticleObject(
                    irisObject,
                    irisAdKeywords = irisAdKeywords
                )
            } else {
                processArticleObject(
                    irisObject,
                    irisAdKeywords = irisAdKeywords
                )
            }

        // transformedObject is either an ItemModel or a nullable Component, so the untyped
        // createOfAny factory is used.
        return Element.createOfAny(
            id,
            transformedObject,
        )
    }

    private fun processFeedObject(
        page: Page,
        inputObject: IrisObject,
    ): ItemModel? =
        irisObjectToItemModelConverter.convert(
            inputObject = inputObject,
            page = page
        )

    private suspend fun processArticleObject(
        irisObject: IrisObject,
        irisAdKeywords: Map<String, List<String>>,
    ): Component? {
        // Converters are looked up by internalType. Both a missing converter and a converter
        // returning null fall back to the object's own convert().
        val customConverter = customConverters[irisObject.internalType]
        if (customConverter == null) {
            return irisObject.convert()
        }

        val component = customConverter.convert(irisObject, irisAdKeywords = irisAdKeywords)

        if (component == null) {
            return irisObject.convert()
        }

        return component
    }

    /**
     * This function outputs a list of [IrisObject]s that are intended to be displayed in the article in this order.
     * - elements in supertop area (except "sponsorstripe")
     * - elements in main area
     */
    private fun orderedIrisObjects(
        page: Page,
    ): List<Pair<String, Any?>> = (
        page
            .compositions
            .first { it.minWidth == null } // Take composition with no constraints
            .areas
            .firstOrNull { it.name == "supertop" }
            ?.items
            .orEmpty()
            .filter {
                // Example: supertop items [a, sponsorstripe] and main items [b] give [(a,
                // items[a]), (b, items[b])]. If no composition has a null minWidth, first throws
                // NoSuchElementException.
                it != "sponsorstripe"
            } +
            page
                .compositions
                .first { it.minWidth == null }
                .areas
                .firstOrNull { it.name == "main" }
                ?.items.orEmpty()
        ).map { it to page.items[it] }

    /**
     * Set once per transformer. FEED enables the item-model attempt in processIrisObject.
     */
    enum class PageContext {
        ARTICLE,
        FEED,
    }

    companion object {
        /**
         * Tag for the malformed-object error log.
         */
        private const val TAG = "PageToElementListTransformer"
    }
}
