/*
 * Loads the side menu in a main-thread coroutine scope. Static entries are shown at once, sections
 * are fetched from the repository, and then static entries are set up again, followed by the
 * dynamic ones. Any exception is logged, and the view keeps whatever it was last given.
 */
package com.oblera.publishing.hermes.presentation.sectionmenu

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.section.repository.SectionRepository
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SectionMenuPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val sectionRepository: SectionRepository,
    private val sectionMenuTransformer: SectionMenuTransformer
) {

    private val scope = MainScope()

    companion object {
        private val TAG= SectionMenuPresenter::class.java.simpleName
    }

    fun fetchSideMenu(view: SectionMenuContract) {
        Logger.v(TAG, "Fetch side menu items")
        scope.launch {
            try {
                // Static entries are shown before the suspending fetch, so the menu is not empty
                // while sections load.
                view.setupStaticMenuElements()

                 sectionRepository.sections().let {
                    view.setupStaticMenuElements()
                     view.setupDynamicMenuElements(it)
                 }

            }catch (ex: Exception){
                // Catching here stops a failed fetch from reaching the scope, and the static
                // entries already shown stay in place.
                Logger.e(TAG, "Error while loading side menu data", ex)
            }
        }
    }
}
