package com.oblera.publishing.hermes.ui.common.workmanager

/**
 * The worker factories of the app's parts, under the name some of them import.
 */
typealias ChildWorkerFactory = com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
