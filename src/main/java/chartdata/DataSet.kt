package chartdata

/** A data set of a chart, as the touch highlighter measures it: its entries. */
interface DataSet {
    val entries: List<*>
}
