/*
 * Builds Iris endpoint URLs for articles, collections and search queries from the configured base
 * endpoint. Each built URL starts from createIrisUrlBuilder, gets a path under v1/pages and the
 * useFlexbox=true parameter. Collection URLs then branch on the resource's collection type through
 * the private Builder extensions. A custom path returned for the resource takes precedence over
 * any built collection URL.
 */
package com.oblera.publishing.hermes.core.iris

import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType.*
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.SortType
import okhttp3.HttpUrl.Builder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HermesIrisUrlFactory(
  private val irisConfiguration: IrisConfiguration,
  private val customPaths: Set<IrisCustomPath>
) : IrisUrlFactory {

  override fun createArticleUrl(articleId: String): String =
    createIrisUrlBuilder()
      .addPathSegments("v1/pages/articles")
      .addEncodedPathSegment(articleId)
      .useFlexbox()
      .build()
      .toString()

  override suspend fun createCollectionUrl(resource: CollectionResource): String {
    // Custom paths are asked in set iteration order; the first non-null answer wins and is
    // returned as is, without the base endpoint or useFlexbox.
    val customPath = customPaths.firstNotNullOfOrNull { it.getCustomPath(resource) }

    if (customPath != null) {
      return customPath
    }

    return createIrisUrlBuilder()
      .addPathSegments("v1/pages")
      .useFlexbox()
      .run {
        when (resource.collectionType) {
          COLLECTION_URL -> collectionPathUrl(resource)
          SECTION -> sectionUrl(resource)
          TAGS, STORY, AUTHORS, BLEND -> collectionQueryUrl(resource)
          // QUERY collections need free text, size and sort, which only createSearchQueryUrl
          // accepts.
          QUERY ->
            throw IllegalArgumentException(
              "Unsupported type: QUERY. Please use createSearchQueryUrl method."
            )
        }
      }
      .toString()
  }

  override fun createSearchQueryUrl(query: String, size: Int, order: SortType): String =
    createIrisUrlBuilder()
      .addPathSegments("v1/pages/collections")
      .useFlexbox()
      .addEncodedQueryParameter("query", query)
      .addQueryParameter("size", size.toString())
      .addQueryParameter("sort", order.name)
      .toString()

  private fun Builder.sectionUrl(resource: CollectionResource): Builder {
    addPathSegment("sections").addPathSegments(resource.collectionId)
    return this
  }

  private fun Builder.collectionQueryUrl(resource: CollectionResource): Builder {
    addPathSegment("collections")
    // The query is built with a fixed size of 100, and each of its name/value pairs becomes one
    // query parameter.
    val query =
      CollectionPagesQuery.create(
        resource.collectionType,
        resource.collectionId,
        defaultCollectionSize,
      )
    query.forEach { name, value -> addQueryParameter(name, value) }
    return this
  }

  private fun Builder.collectionPathUrl(resource: CollectionResource): Builder {
    addPathSegment("collections").addPathSegments(resource.collectionId)
    return this
  }

  /**
   * Throws IllegalStateException when the configured endpoint does not parse as an HTTP or HTTPS
   * URL.
   */
  private fun createIrisUrlBuilder(): Builder =
    (irisConfiguration.irisEndpoint.toHttpUrlOrNull()?.newBuilder()
      ?: error("Invalid base iris url"))

  private fun Builder.useFlexbox(): Builder = addQueryParameter("useFlexbox", "true")

  private companion object {
    private const val defaultCollectionSize = 100
  }
}
