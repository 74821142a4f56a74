/*
 * Gives each inspector screen a fixed setup order. onCreateView inflates getLayoutId.
 * onViewCreated then stores the view, makes getToolbar the action bar, enables the options menu,
 * and calls initViews before initViewModel.
 */
package com.oblera.pulse.unicorn.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.unicorn.android.viewmodel.SharedViewModel

/**
 * An inspector screen: its layout with a toolbar that becomes the action bar, its view model, and
 * the view model shared by the screens of the activity.
 */
internal abstract class BaseFragment<VM : ViewModel> : Fragment() {

    abstract val viewModel: VM
    protected val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Set only in onViewCreated; reading it before then throws.
     */
    protected lateinit var fragmentView: View

    abstract fun getLayoutId(): Int
    abstract fun getToolbar(): Toolbar
    abstract fun initViews()
    abstract fun initViewModel(viewModel: VM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored first because subclasses' getToolbar and initViews find their views through it.
        fragmentView = view
        (activity as? AppCompatActivity)?.setSupportActionBar(getToolbar())
        setHasOptionsMenu(true)
        initViews()
        initViewModel(viewModel)
    }

    /**
     * Tied to viewLifecycleOwner, so observers stop when the view is destroyed and are not doubled
     * when the view is recreated.
     */
    protected fun <T> observe(liveData: LiveData<T>, onChanged: (T) -> Unit) =
        liveData.observe(viewLifecycleOwner) { onChanged(it) }
}
