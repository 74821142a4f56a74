package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.serializers.UrlDataSerializer
import kotlinx.serialization.Serializable

/** The data of a url component: enrichment data or a live blog's. */
@Serializable(with = UrlDataSerializer::class)
interface UrlData
