package com.oblera.publishing.hermes.configuration

import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

/**
 * [ModelMapper] used to map [Item]s to view-models.
 *
 * It is used for different purposes, depending on the [Type]:
 * [Type.FrontPage]
 *    used to view-models for items in the front page, encapsulates the logic applied in each
 *    tab.
 *
 * [Type.Section]
 *    used to map items in the section level of the current tab
 *
 */
interface ItemModelMappers {

  /**
   * Used for front pages: Items in the front page, and the logic for each tab.
   */
  fun getFrontPageMapper(): ModelMapper

  /**
   * Used for Resources
   */
  fun getResourceMapper(): ModelMapper

  /**
   * Used for Search screen.
   */
  fun getSearchMapper(): ModelMapper

  /**
   * FrontPage holds no data; two Section values are equal when their section names match, since
   * Section is a data class.
   */
  sealed class Type {
    /**
     * Used for Front Pages.
     */
    object FrontPage : Type()

    /**
     * Used for Section pages screens.
     */
    data class Section(val sectionName: String) : Type()
  }
}
