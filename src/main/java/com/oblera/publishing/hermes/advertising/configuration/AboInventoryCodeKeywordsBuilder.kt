/*
 * Turns an inventory code into at most one keyword pair under the ad format route, or none if the
 * code matches neither pattern. The board pattern is checked before the article pattern.
 */
package com.oblera.publishing.hermes.advertising.configuration

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder

object AboInventoryCodeKeywordsBuilder : InventoryCodeKeywordsBuilder {

    override fun build(inventoryCode: String): List<Pair<String, String>> =
        parseInventoryCode(inventoryCode)?.let { listOf(ABO_ROUTE to it) } ?: emptyList()

    private fun parseInventoryCode(inventoryCode: String): String? {
        return when {
            // The substring starts one character after the match, so "x_board2" gives "board2".
            inventoryCode.contains(INVENTORY_BOARD_CODE) ->
                inventoryCode.substring(inventoryCode.indexOf(INVENTORY_BOARD_CODE) + 1)
            // Example: "app-article_top" splits on "article_" into ["app-", "top"] and gives
            // "top"; a code ending in "article_" gives "".
            inventoryCode.contains("-$INVENTORY_ARTICLE_CODE") ->
                inventoryCode.split(INVENTORY_ARTICLE_CODE).lastOrNull() ?: ""
            else -> null
        }
    }

    private const val ABO_ROUTE = "no-sno-adformat"
    private const val INVENTORY_BOARD_CODE = "_board"
    private const val INVENTORY_ARTICLE_CODE = "article_"
}
