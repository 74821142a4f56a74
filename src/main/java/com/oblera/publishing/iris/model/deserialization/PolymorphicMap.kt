package com.oblera.publishing.iris.model.deserialization

import com.squareup.moshi.JsonQualifier

/** Marks a map whose values are decoded by the polymorphic map adapters. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class PolymorphicMap
