package com.oblera.publishing.hermes.ui.common.device

/** The device's screen: its size in pixels and its orientation. */
object Screen {
    data class Size(val width: Int, val height: Int)

    enum class Orientation { PORTRAIT, LANDSCAPE }
}
