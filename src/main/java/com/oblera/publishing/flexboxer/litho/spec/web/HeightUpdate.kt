package com.oblera.publishing.flexboxer.litho.spec.web

/** Told the height in pixels that a web page reports for itself. */
typealias HeightUpdate = (Int) -> Unit
