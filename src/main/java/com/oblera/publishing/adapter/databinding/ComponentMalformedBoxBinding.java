/*
 * Holds references to the three text views of the component_malformed_box layout, whose root must
 * be a LinearLayout. inflate creates the view from the layout and passes it to bind. bind finds
 * json, stacktrace and title in that order and returns a binding only when all three exist;
 * otherwise it throws, naming the first absent ID.
 */
package com.oblera.publishing.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.adapter.R;

public final class ComponentMalformedBoxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView json;

    @NonNull
    public final MaterialTextView stacktrace;

    @NonNull
    public final MaterialTextView title;

    private ComponentMalformedBoxBinding(@NonNull LinearLayout rootView,
                                         @NonNull MaterialTextView json, @NonNull MaterialTextView stacktrace,
                                         @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.json = json;
        this.stacktrace = stacktrace;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentMalformedBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout parameters are not resolved against a
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentMalformedBoxBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is true, in which case parent
        // must be non-null.
        View root = inflater.inflate(R.layout.component_malformed_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentMalformedBoxBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block and skips the constructor, while id keeps the
        // ID that failed. For example, with json present but stacktrace absent, the message names
        // R.id.stacktrace.
        missingId: {
            id = R.id.json;
            MaterialTextView json = ViewBindings.findChildViewById(rootView, id);
            if (json == null) {
                break missingId;
            }

            id = R.id.stacktrace;
            MaterialTextView stacktrace = ViewBindings.findChildViewById(rootView, id);
            if (stacktrace == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException here, after all three children were found.
            return new ComponentMalformedBoxBinding((LinearLayout) rootView, json, stacktrace,
                    title);
        }
        // The numeric ID is turned into its resource name for the message, and the failure is
        // reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
