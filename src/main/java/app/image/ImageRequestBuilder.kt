package app.image

/** The builder of an image request for [ImageLoaders]' loader (Coil's request builder). */
typealias ImageRequestBuilder = coil.request.ImageRequest.Builder
