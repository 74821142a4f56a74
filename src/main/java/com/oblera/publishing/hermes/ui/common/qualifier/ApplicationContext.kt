package com.oblera.publishing.hermes.ui.common.qualifier

/** The application Context's qualifier under the name part of the app imports it by. */
typealias ApplicationContext = com.oblera.publishing.library_common_dagger.ApplicationContext
