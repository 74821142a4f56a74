/*
 * Callbacks the section menu presenter drives: first the static menu entries, then dynamic entries
 * built from the loaded section list.
 */
package com.oblera.publishing.hermes.presentation.sectionmenu

import com.oblera.publishing.hermes.core.section.model.SectionMenuList

import io.reactivex.disposables.Disposable

interface SectionMenuContract {
    fun setupStaticMenuElements()
    fun setupDynamicMenuElements(sectionMenu: SectionMenuList)
    fun addDisposable(disposable: Disposable): Boolean
}
