package androidx.recyclerview.widget

/**
 * DiffUtil.ItemCallback under the names its subclasses override: [b] tells whether two items are
 * the same item (areItemsTheSame), [a] whether its contents are unchanged (areContentsTheSame).
 */
abstract class d_2<T : Any> : DiffUtil.ItemCallback<T>() {
    abstract fun a(oldItem: T, newItem: T): Boolean

    abstract fun b(oldItem: T, newItem: T): Boolean

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = b(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = a(oldItem, newItem)
}
