package imagesize

/** How an image is fitted into its target (Coil's scale). */
typealias ImageScale = coil.size.Scale
