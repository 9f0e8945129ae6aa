package app.imagerequest

/**
 * What an image request is loaded with (its context, size, scale and cache settings): Coil's
 * request options, as the image loader hands them to key factories, fetchers and decoders.
 */
typealias RequestContext = coil.request.Options
