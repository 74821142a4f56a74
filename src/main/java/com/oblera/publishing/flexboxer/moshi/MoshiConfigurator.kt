/*
 * Registers Flexboxer's JSON adapters on a Moshi builder. Box values are picked by their type
 * field, using the base names plus any the caller supplies, and unknown names become UnknownBox.
 * Value adapters come next. KotlinJsonAdapterFactory is added last, so the earlier, more specific
 * adapters are consulted first for their types.
 */
package com.oblera.publishing.flexboxer.moshi

import com.oblera.publishing.flexboxer.model.Box
import com.oblera.publishing.flexboxer.model.BundleBox
import com.oblera.publishing.flexboxer.model.ImageBox
import com.oblera.publishing.flexboxer.model.StandardBox
import com.oblera.publishing.flexboxer.model.TextBox
import com.oblera.publishing.flexboxer.model.UnknownBox
import com.oblera.publishing.flexboxer.model.UrlBox
import com.oblera.publishing.flexboxer.moshi.adapter.AlignAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.ColorAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.DimensionAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.DimensionValueAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.DistancesAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.FlexWrapAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.FlexboxDirectionAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.FontWeightAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.JustifyAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.OverflowAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.PositionAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.TextAlignAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.TextDecorationAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.TextTransformAdapter
import com.oblera.publishing.flexboxer.moshi.adapter.ZonedDateTimeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.reflect.KClass

/**
 * Base configuration for the Flexboxer module.
 */
private val baseTypeMap: Map<String, Class<out Box>> =
    mapOf(
        "box" to StandardBox::class.java,
        "image" to ImageBox::class.java,
        "text" to TextBox::class.java,
        "bundle" to BundleBox::class.java,
        "url" to UrlBox::class.java
    )

/**
 * Returns the same builder for further chaining. For example, configureFlexbox { put("video",
 * VideoBox::class.java) } adds a type name alongside the five base ones.
 */
fun Moshi.Builder.configureFlexbox(
    customBoxes: (MutableMap<String, Class<out Box>>.() -> Unit) = {}
): Moshi.Builder {
    // Custom boxes are collected separately and then added over the base types.
    val map = baseTypeMap.toMutableMap().apply {
        // The lambda runs on a fresh LinkedHashMap, not on the base map. It can add entries, or
        // replace one by reusing a base key such as "text", but it cannot remove a base type.
        putAll(LinkedHashMap<String, Class<out Box>>().apply(customBoxes))
    }
    return this
        .add(
            PolymorphicAdapterFactory(
                abstractType = Box::class.java,
                map = map,
                fieldName = "type",
                fallback = { unknownType, originalMap ->
                    UnknownBox(
                        unknownType,
                        originalMap
                    )
                }
            )
        )
        // Maps a "fullWidthMobile" layout value to a default BoxLayout.
        .add(LayoutExceptionAdapterFactory)
        .add(AlignAdapter)
        .add(ColorAdapter)
        .add(DimensionAdapter)
        .add(DistancesAdapter)
        .add(DimensionValueAdapter)
        .add(FlexboxDirectionAdapter)
        .add(FlexWrapAdapter)
        .add(FontWeightAdapter)
        .add(JustifyAdapter)
        .add(OverflowAdapter)
        .add(PositionAdapter)
        .add(TextAlignAdapter)
        .add(TextTransformAdapter)
        .add(TextDecorationAdapter)
        .add(ZonedDateTimeAdapter)
        .add(KotlinJsonAdapterFactory())
}

/**
 * Forwards a Kotlin class to Moshi's Java-class lookup, as MoshiDeserializer does with Box::class.
 */
fun <T : Any> Moshi.adapter(type: KClass<T>): JsonAdapter<T> = this.adapter(type.java)
