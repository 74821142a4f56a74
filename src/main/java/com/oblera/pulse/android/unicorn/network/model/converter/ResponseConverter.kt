package com.oblera.pulse.android.unicorn.network.model.converter

/** Turns an API response into the inspector's data. */
abstract class ResponseConverter<Response, Result> {
    abstract fun convert(response: Response): Result
}
