/*
 * Writes a throwable's simple class name and message into a Bundle as strings. An RxJava
 * CompositeException is unpacked so that each inner exception gets its own numbered keys.
 */
package com.oblera.publishing.hermes.tracking

import android.os.Bundle
import io.reactivex.exceptions.CompositeException

fun Bundle.putThrowable(throwable: Throwable) {
    if (throwable is CompositeException) {
        this.putComposedThrowable(throwable)
    } else {
        this.putString("exception_type", throwable::class.java.simpleName)
        this.putString("exception_message", throwable.message)
    }
}

private fun Bundle.putComposedThrowable(compositeException: CompositeException) {
    // Numbering starts at 1, so two inner exceptions give exception_1_type through
    // exception_2_message, and the plain exception_type key is not written.
    compositeException.exceptions.forEachIndexed { index, throwable ->
        this.putString("exception_${index + 1}_type", throwable::class.java.simpleName)
        this.putString("exception_${index + 1}_message", throwable.message)
    }
}
