/*
 * Runs as background work that uploads one user message to the live blog API, reading it from the
 * input data keys declared in its companion. An optional image URI is turned into a multipart form
 * part by reading the whole content into memory. After a successful send, it clears the temp
 * images folder. Any exception is logged and turns into a retry, so the whole upload, including
 * the image read, runs again later.
 */
package com.oblera.publishing.hermes.live.ui.send

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.api.LiveApi
import com.oblera.publishing.hermes.ui.common.workmanager.ChildWorkerFactory
import com.oblera.publishing.logger.Logger

import java.io.FileNotFoundException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class SendMessageWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val api: LiveApi,
    private val fileManager: FileManager,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // A missing id falls back to 0.
        val liveBlogId = inputData.getInt(LIVE_BLOG_ID, 0)
        val userName = inputData.getString(USER_NAME)!!
        val userMessage = inputData.getString(USER_MESSAGE)
        val imageUri = inputData.getString(IMAGE_URI)?.toUri()

        return try {
            // If the URI's stream cannot be opened, this yields null and the message is sent
            // without an image.
            val imageForm = if (imageUri != null) {
                imageUri.toMultipartBody()
            } else null

            api.sendUserMessage(liveBlogId, userName, userMessage, imageForm)

            // This runs only after the API call returns, so a failed attempt keeps the image on
            // disk for the retry.
            fileManager.cleanFilesInFolder(
                context.getString(R.string.live_tmp_images)
            )

            Result.success()
        } catch (ex: Exception) {
            Logger.e(TAG, ex) { "Problem with sending user message" }
            // A retry reads the same input data again, including the image URI.
            Result.retry()
        }
    }

    @Throws(FileNotFoundException::class)
    private fun Uri.toMultipartBody(): MultipartBody.Part? {
        val fileName = fileManager.getFileNameFromContentUri(this)
        val type = context.contentResolver.getType(this)?.toMediaTypeOrNull()
        // The whole file is loaded into memory. If the type is null, the body is sent without a
        // content type.
        val body = context.contentResolver.openInputStream(this)?.use { it.readBytes() }?.toRequestBody(type)

        if (body != null) {
            return MultipartBody.Part.createFormData("image", fileName, body)
        }
        return null
    }

    class Factory(
        private val liveApi: LiveApi,
        private val fileManager: FileManager,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker {
            return SendMessageWorker(appContext, workerParams, liveApi, fileManager)
        }
    }

    companion object {
        private const val TAG = "LiveDataController"
        /**
         * These keys are shared with SendMessageWorkerCreator, which writes the input data under
         * them.
         */
        const val LIVE_BLOG_ID = "liveBlogId"
        const val USER_NAME = "userName"
        const val USER_MESSAGE = "userMessage"
        const val IMAGE_URI = "imageUri"
    }
}
