/*
 * Saves and reads text templates as files named by the caller in an app-private directory, running
 * all disk access on the injected dispatcher.
 */
package com.oblera.native_ads.storage

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NativeAdTemplatesInternalStorage(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * writeText replaces the whole content of any file already saved under the same name.
     */
    suspend fun saveTemplate(name: String, template: String) = withContext(ioDispatcher) {
        File(templatesDir(), name).writeText(template)
    }

    suspend fun getTemplate(name: String): String? = withContext(ioDispatcher) {
        // Any read failure, including a template that was never saved, gives null instead of
        // throwing.
        runCatching { File(templatesDir(), name).readText() }.getOrNull()
    }

    private suspend fun templatesDir() = withContext(ioDispatcher) {
        context.getDir(TEMPLATES_DIRECTORY_NAME, Context.MODE_PRIVATE)
    }

    private companion object {
        private const val TEMPLATES_DIRECTORY_NAME = "mustache-templates"
    }
}
