/*
 * Supplies CreationExtras for view model creation, using the given producer when present and
 * otherwise the activity's default extras.
 */
package com.oblera.publishing.hermes.new_ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    /**
     * The producer returns non-null extras, so the fallback is taken only when extrasProducer
     * itself is null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
