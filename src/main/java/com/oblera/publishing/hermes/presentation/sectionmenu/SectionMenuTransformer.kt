/*
 * The default transform emits the given section menu list unchanged as a single item, so
 * implementers override apply only to alter it.
 */
package com.oblera.publishing.hermes.presentation.sectionmenu

import com.oblera.publishing.hermes.core.section.model.SectionMenuList

import io.reactivex.Observable

interface SectionMenuTransformer {
    fun apply(menuItems: SectionMenuList): Observable<SectionMenuList> = Observable.just(menuItems)
}
