package com.oblera.publishing.hermes.ui.common.configuration

/** The brand's front page: its web address and the navigation action that opens it in the app. */
interface FrontpageConfiguration {
    val frontPageUrl: String
    val frontpageAction: Int
}
