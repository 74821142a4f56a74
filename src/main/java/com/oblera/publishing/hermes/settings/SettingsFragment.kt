/*
 * Shows an injected list of preference categories in a PreferenceView and syncs push topics
 * whenever the screen stops. Dependencies are injected in onCreate before super is called. The
 * view is filled in onViewCreated. The sync is launched on every onStop, not just the final one.
 */
package com.oblera.publishing.hermes.settings

import android.os.Bundle
import android.view.View
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.fragment.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var preferenceItems: @JvmSuppressWildcards List<PreferenceCategory>

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var applicationScopeProvider: ApplicationScopeProvider

    @Inject
    lateinit var pushTopicRepository: PushTopicRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the injected fields
        // survive recreation of the activity.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view is non-null here because onViewCreated runs after the root view has been created,
        // so the !! does not throw at this point.
        val preferenceView = this.view!!.findViewById<PreferenceView>(R.id.preferenceView)
        preferenceView.setPreferences(preferenceItems)
    }

    override fun onStop() {
        super.onStop()
        // Sync push topic changes in the application scope so it outlives this fragment
        applicationScopeProvider.applicationScope.launch {
            pushTopicRepository.syncPushTopics()
        }
    }

    override fun getTitle(): String = getString(R.string.settings)
}
