package com.oblera.publishing.hermes.advertising.video.pause_ad

/** Where a video plays, as its ads see it. */
interface VideoContext
