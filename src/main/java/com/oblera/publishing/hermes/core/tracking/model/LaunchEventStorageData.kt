package com.oblera.publishing.hermes.core.tracking.model

/**
 * What is kept across launches about the last crash: whether the last session crashed, when, and
 * in which version code.
 */
data class LaunchEventStorageData(
    val crashedInLastSession: Boolean,
    val lastCrashDate: String,
    val lastCrashVersion: Long?,
)
