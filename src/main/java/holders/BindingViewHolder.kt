package holders

/**
 * The state of an operation (see androidx.work.a0_2): in progress, succeeded (z_2) or failed
 * (x_2).
 */
abstract class BindingViewHolder
