package com.oblera.publishing.hermes.advertising.adid

import kotlinx.coroutines.flow.Flow

/** The device's advertising id, null until known or when the user has limited ad tracking. */
interface AaidProvider {
    fun getAaidFlow(): Flow<String?>
}
