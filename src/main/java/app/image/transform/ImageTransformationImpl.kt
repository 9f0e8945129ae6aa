package app.image.transform

/**
 * The transformation the chat rows apply to media thumbnails: the circle crop the app uses for
 * every transformed image.
 */
typealias ImageTransformationImpl = coil.transform.CircleCropTransformation
