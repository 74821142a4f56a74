package com.oblera.publishing.iris.model.video

/** The video component under the name the playback code and the serializer use. */
typealias VideoObject = com.oblera.publishing.iris.model.article.components.VideoObject
