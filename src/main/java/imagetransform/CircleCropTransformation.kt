package imagetransform

/** Crops an image to a circle (Coil's transformation). */
typealias CircleCropTransformation = coil.transform.CircleCropTransformation
