/*
 * Switches the read-more header label on or off; the default shows it.
 */
package com.oblera.publishing.article.component.readmore

class ReadMoreConfiguration(val showMainLabel: Boolean) {
  companion object {
    val DEFAULT = ReadMoreConfiguration(true)
  }
}
