/*
 * Reads test resource files from the classpath as whole UTF-8 strings, and can decode one into a
 * Page. Each loader resolves the name through a class loader and throws RuntimeException when the
 * resource is absent. It then passes the URL to loadUrl, so read failures surface as
 * IllegalStateException.
 */
package com.oblera.publishing.hermes.testhelpers

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.oblera.publishing.iris.model.article.serializers.ZonedDateTimeSerializer
import com.oblera.publishing.iris.model.page.Page

import java.io.IOException
import java.net.URL
import java.util.Scanner

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * Helper class to load json files from resources
 */
object ResourceHelper {

    fun loadResourceFile(resourceFile: String): String {
        val contents = ResourceHelper::class.java.classLoader?.getResource(resourceFile)
            ?: throw RuntimeException("File $resourceFile not found. Check /src/test/resources folder.")

        return loadUrl(contents)
    }

    /**
     * Works like loadResourceFile but resolves through the caller's class loader, for resources
     * that only that loader can see.
     */
    fun readResourceFile(classLoader: ClassLoader, resourceFile: String): String {
        val contents = classLoader.getResource(resourceFile)
            ?: throw RuntimeException("File $resourceFile not found. Check /src/test/resources folder.")

        return loadUrl(contents)
    }

    private fun loadUrl(url: URL): String = try {
        // The \\A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. The use block closes the scanner and its stream.
        Scanner(FirebasePerfUrlConnection.openStream(url), "UTF-8").use { it.useDelimiter("\\A").next() }
    } catch (e: IOException) {
        e.printStackTrace()
        throw IllegalStateException("Unable to read $url", e)
    }

    fun loadResource(resourceFile: String): Page {
        // A new Json is built on every call. It skips unknown keys, parses leniently and uses the
        // contextual serializer for ZonedDateTime fields.
        return Json {
            ignoreUnknownKeys = true
            isLenient = true
            serializersModule = SerializersModule {
                contextual(ZonedDateTimeSerializer)
            }
        }.decodeFromString<Page>(loadResourceFile(resourceFile))
    }

    fun loadResourceAsString(resourceFile: String): String {
        return this.loadResourceFile(resourceFile)
    }
}
