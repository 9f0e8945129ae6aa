package imageloader

/** The app's image loader is Coil's. */
typealias ImageLoader = coil.ImageLoader
