package com.oblera.publishing.hermes.live.ui.theme

/**
 * Holds the default components of the live theme.
 */
public val liveDefaultComponents: LiveComponents = LiveComponents(
    urlAvatar = `ComposableSingletons$LiveComponentsKt`.`lambda$_862242359`,
    timelinePoint = `ComposableSingletons$LiveComponentsKt`.`lambda$394611500`,
    newMessagePopupPoint = `ComposableSingletons$LiveComponentsKt`.`lambda$630289675`,
    messageSeparator = null,
    chatBubble = liveDefaultChatBubble,
    image = `ComposableSingletons$LiveComponentsKt`.`lambda$776044095`,
    relatedComponentContent = `ComposableSingletons$LiveComponentsKt`.`lambda$656357502`,
    chatComponentImageBox = `ComposableSingletons$LiveComponentsKt`.`lambda$_1107593734`,
    pinnedLabel = `ComposableSingletons$LiveComponentsKt`.`lambda$668967292`,
    pinnedMessageContainer = `ComposableSingletons$LiveComponentsKt`.`lambda$_2132968613`,
)
