/*
 * Implements ViewBinding by handing back its stored ConstraintLayout whenever getRoot is called
 * for the root view.
 */
package com.oblera.publishing.hermes.feature.comments.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
