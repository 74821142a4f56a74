package com.oblera.publishing.hermes.live.ui.theme

/**
 * Holds the default components of the live theme.
 */
public val liveDefaultComponents: LiveComponents = LiveComponents(
    headerComposable = ComposableSingletonsLiveComponents.`lambda$-862242359`,
    streamListComposable = ComposableSingletonsLiveComponents.`lambda$394611500`,
    tagListComposable = ComposableSingletonsLiveComponents.`lambda$630289675`,
    articleComposable = null,
    chatBubbleComposable = liveComponentsLambda2085062781,
    timelineBlockComposable = ComposableSingletonsLiveComponents.`lambda$776044095`,
    verticalContentListComposable = ComposableSingletonsLiveComponents.`lambda$656357502`,
    articlePreambleComposable = ComposableSingletonsLiveComponents.`lambda$-1107593734`,
    noActiveStreamComposable = ComposableSingletonsLiveComponents.`lambda$668967292`,
    redIconComposable = ComposableSingletonsLiveComponents.`lambda$-2132968613`,
)
