package com.oblera.publishing.iris.model.deserialization

import com.squareup.moshi.JsonQualifier

/** Marks a page's ad keywords map: every value is read as a list of strings. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class PageKeywordsMap
