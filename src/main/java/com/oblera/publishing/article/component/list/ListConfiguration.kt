package com.oblera.publishing.article.component.list

/** How unordered lists mark their items. */
data class ListConfiguration(val bullet: String = "\u2022")
