/*
 * Wraps the list of editorial asset entities carried by a response.
 */
package com.oblera.publishing.stream.client.model.editorial

internal data class EditorialListResponse(val editorial: List<EditorialAssetsEntity>)
