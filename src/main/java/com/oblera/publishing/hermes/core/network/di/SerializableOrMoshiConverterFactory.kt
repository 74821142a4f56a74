/*
 * Routes each body conversion that Retrofit asks for to kotlinx-serialization or to Moshi. For
 * every type, pick looks the type up in the Json's serializers module. Both the request and the
 * response lookups go through that choice, so a type is read and written by the same library.
 */
package com.oblera.publishing.hermes.core.network.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Picks kotlinx-serialization for types it has a serializer for, Moshi for the rest (its
 * generated `JsonAdapter`s and plain classes).
 */
internal class SerializableOrMoshiConverterFactory(
    private val json: Json,
    private val moshi: MoshiConverterFactory,
) : Converter.Factory() {
    /**
     * Built once per instance with the application/json media type, which becomes the Content-Type
     * of the request bodies it writes.
     */
    private val serialization = json.asConverterFactory("application/json".toMediaType())

    private fun pick(type: Type): Converter.Factory =
        if (json.serializersModule.serializerOrNull(type) != null) serialization else moshi

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = pick(type).responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        pick(type).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
