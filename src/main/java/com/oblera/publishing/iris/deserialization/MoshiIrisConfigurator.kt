/*
 * Registers the Iris deserialization adapters on a Moshi builder: the map-based polymorphic
 * adapters, type-field dispatch for IrisObject subclasses, ZonedDateTime conversion and page
 * keyword maps.
 */
package com.oblera.publishing.iris.deserialization

import com.oblera.publishing.iris.deserialization.mapping.IrisTypeToIrisObjectMapping
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

fun Moshi.Builder.configureIrisDeserialization(
    irisTypeToIrisObjectMapping: IrisTypeToIrisObjectMapping,
    adapters: Collection<PolymorphicMapAdapterFactory.Adapter<*>>
) = apply {
    // Moshi asks factories in the order they were added, so these take precedence over the ones
    // added later.
    add(PolymorphicMapAdapterFactory(adapters))
    add(
        PolymorphicAdapterFactory(
            abstractType = IrisObject::class.java,
            map = irisTypeToIrisObjectMapping,
            fieldName = "type"
        )
    )
    add(ZonedDateTime::class.java, ZonedDateTimeJsonAdapter())
    add(PageKeywordsAdapterFactory())
}
