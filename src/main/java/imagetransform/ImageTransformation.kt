package imagetransform

/** A change applied to a loaded image (Coil's transformation type). */
typealias ImageTransformation = coil.transform.Transformation
