package datamatrix

/** Which Data Matrix symbols an encoder may pick: any, only square ones or only rectangular ones. */
enum class SymbolShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
