/*
 * Pairs the gallery view and presenter under one contract, binding both to GalleryState so the
 * presenter's state type matches what the view renders.
 */
package com.oblera.publishing.hermes.feature.gallery

import com.oblera.publishing.hermes.feature.gallery.model.GalleryState
import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView

interface GalleryContract {
    interface View : BaseView<GalleryState>

    interface Presenter : BaseContract.Presenter<View, GalleryState>
}
