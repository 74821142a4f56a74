/*
 * Builds and enqueues a one-time SendMessageWorker request that carries a draft message as input
 * data and runs only while the device has a network connection. Each call enqueues a new,
 * independent request, so sending twice uploads twice.
 */
package com.oblera.publishing.hermes.live.ui.send

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf

import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker.Companion.IMAGE_URI
import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker.Companion.LIVE_BLOG_ID
import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker.Companion.USER_MESSAGE
import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker.Companion.USER_NAME
import com.oblera.publishing.library_common_dagger.ApplicationContext

import javax.inject.Inject

internal class SendMessageWorkerCreator @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun enqueueSendUserMessageOneTimeWork(
        liveBlogId: Int,
        userMessageData: UserMessageData,
    ) {
        // A null message or image URI is stored as a null value, which the worker reads back as a
        // null string.
        val inputData: Data =
            workDataOf(
                LIVE_BLOG_ID to liveBlogId,
                USER_NAME to userMessageData.userName,
                USER_MESSAGE to userMessageData.message,
                IMAGE_URI to userMessageData.imageUri,
            )

        // Work stays pending while offline and starts once a connected network is available.
        // Retries from the worker wait on the same constraint.
        val constraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest: WorkRequest =
            OneTimeWorkRequestBuilder<SendMessageWorker>().setConstraints(constraints)
                .setInputData(inputData)
                .build()

        // The returned operation is not observed, so this method never learns whether the upload
        // succeeds.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
