package imagesize

/** A requested image size, width by height (Coil's size). */
typealias ImageSize = coil.size.Size
