package com.oblera.publishing.hermes.core.utils

/**
 * The name under which part of the app injects the [com.oblera.publishing.common.DateTimeProvider];
 * [HermesDateTimeProvider] serves both.
 */
interface DateTimeProvider : com.oblera.publishing.common.DateTimeProvider
