package com.oblera.publishing.hermes.ui.common.qualifier

/** The custom-dependency qualifier under the name part of the app imports it by. */
typealias CustomDependency = com.oblera.publishing.library_common_dagger.CustomDependency
