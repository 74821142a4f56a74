package com.oblera.publishing.hermes.di.video

import com.oblera.publishing.stream.client.endpoint.SecureTokenApi
import com.oblera.publishing.stream.client.secure.HmacTokenizer
import com.oblera.publishing.stream.client.secure.Tokenizer
import dagger.Module
import dagger.Provides

/** The video player's URL tokenizer, for a graph that has no app-wide one. */
@Module
object VideoModule {
    @Provides
    fun provideTokenizer(secureTokenApi: SecureTokenApi): Tokenizer = HmacTokenizer(secureTokenApi)
}
