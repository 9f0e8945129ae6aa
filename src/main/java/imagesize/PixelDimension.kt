package imagesize

/** One side of an image size, in pixels (Coil's pixel dimension). */
typealias PixelDimension = coil.size.Dimension.Pixels
