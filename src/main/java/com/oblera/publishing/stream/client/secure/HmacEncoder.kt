package com.oblera.publishing.stream.client.secure

/**
 * Signs token requests; handed to the tokenizer by UiModule.
 */
interface HmacEncoder
