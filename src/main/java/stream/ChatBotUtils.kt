package stream

/** Names of the barcode formats, numbered from 1 in this order. */
object ChatBotUtils {
    private val names = arrayOf(
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13",
        "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E",
        "UPC_EAN_EXTENSION"
    )

    /** The name of [format], or the number itself when it names no format. */
    @JvmStatic
    fun formatName(format: Int): String = names.getOrNull(format - 1) ?: format.toString()
}
