package com.oblera.publishing.hermes

/**
 * 1 for true and 0 for false, as tracking query parameters send flags.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
