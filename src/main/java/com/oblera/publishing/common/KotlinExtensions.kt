/*
 * Joins the items' string forms one per line, each ending in a newline. Empty input yields an
 * empty string.
 */
package com.oblera.publishing.common

public fun <T> Iterable<T>.toLogcatString(): String =
    let {
        val builder = StringBuilder()
        it.forEach { item ->
            builder.appendLine(item)
        }
        builder.toString()
    }
