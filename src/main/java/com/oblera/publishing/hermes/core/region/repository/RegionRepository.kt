package com.oblera.publishing.hermes.core.region.repository

/**
 * The local news region the user chose.
 */
interface RegionRepository {
    /**
     * @return the region's id, or null when none is chosen
     */
    suspend fun getSelectedRegionId(): String?
}
