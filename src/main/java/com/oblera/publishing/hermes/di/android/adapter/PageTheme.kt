/*
 * Gives a nullable theme its own type for binding into a graph.
 */
package com.oblera.publishing.hermes.di.android.adapter

data class PageTheme(val theme: Any?)
