package com.oblera.publishing.markup

/** Which kind of tapped markup a click listener is told about. */
enum class ProcessorTagType {
    WORD_EXPLAINER,
}
