/*
 * Subclasses provide the layout id, the view model and the two setup steps. The inflated view is
 * kept so that getBottomSheetView can hand it to them.
 */
package com.oblera.pulse.android.unicorn.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet with its layout and view model: the views are set up first, then the view model is
 * observed for the life of the sheet's view.
 */
public abstract class MvvmBottomSheet<VM extends ViewModel> extends BottomSheetDialogFragment {

    private View bottomSheetView;

    public abstract int getLayoutId();

    public abstract VM getViewModel();

    public abstract void initViews();

    public abstract void initViewModel(VM viewModel);

    public View getBottomSheetView() {
        return bottomSheetView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        bottomSheetView = inflater.inflate(getLayoutId(), container, false);
        return bottomSheetView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initViewModel, so the views exist when observed values first
        // arrive.
        initViews();
        initViewModel(getViewModel());
    }

    protected <T> void observe(LiveData<T> liveData, Observer<T> observer) {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // rather than when the fragment is.
        liveData.observe(getViewLifecycleOwner(), observer);
    }
}
