package com.oblera.publishing.hermes.advertising.video.vast.model

/** How a video starts; the one start mode of the app, under the name the ad code imports. */
typealias StartMode = com.oblera.publishing.hermes.core.ads.model.StartMode
