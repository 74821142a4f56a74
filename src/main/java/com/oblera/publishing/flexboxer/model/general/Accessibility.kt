/*
 * Holds one optional accessibility label, which may be null.
 */
package com.oblera.publishing.flexboxer.model.general

data class Accessibility(val label: String?)
