/*
 * Activity that hosts the Event Inspector screens; its layout comes from the constructor argument.
 */
package com.oblera.pulse.unicorn.android.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblera.pulse.unicorn.R

/**
 * [ActivityUnicorn] is the [AppCompatActivity] that holds the Event Inspector view.
 */
internal class ActivityUnicorn : AppCompatActivity(R.layout.pulse_unicorn_activity_unicorn_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, which sets the layout, so the views take
        // this theme.
        setTheme(R.style.Theme_PulseUnicorn)
        super.onCreate(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
