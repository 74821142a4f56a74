package com.oblera.publishing.hermes.presentation.mvp

/**
 * Marker type that bounds the state used by views and presenters.
 */
interface ViewState
{
    // Empty interface
}
