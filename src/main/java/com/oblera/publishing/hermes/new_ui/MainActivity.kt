package com.oblera.publishing.hermes.new_ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.DaggerAppCompatActivity

/**
 * The app's one activity: toolbar, drawer, the navigation host of [R.navigation.nav_graph_ui] and
 * the mini player. Pushes, shortcuts and links open it through [getIntent].
 */
class MainActivity : DaggerAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // the graph is set here rather than in the layout: the build's aapt 1 knows no @navigation type
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.setGraph(R.navigation.nav_graph_ui)
    }

    companion object {
        /**
         * Opens [url] (any link the router knows) once the activity has started.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, url: String? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                url?.let { data = Uri.parse(it) }
            }
    }
}
