/*
 * Groups NewsfeedTransformer lists into three scopes (newsfeed, section and collection), each
 * empty unless given.
 */
package com.oblera.publishing.hermes.core.newsfeed.model

import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer

data class NewsfeedTransformers(
    val newsfeed: List<NewsfeedTransformer> = listOf(),
    val section: List<NewsfeedTransformer> = listOf(),
    val collection: List<NewsfeedTransformer> = listOf()
)
