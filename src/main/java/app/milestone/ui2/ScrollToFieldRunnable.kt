package app.milestone.ui2

// Centers the chosen item in the horizontal scroll; any other kind scrolls back to the start
class ScrollToFieldRunnable(val owner:SubtaskViewHolder, val kind: Int) : Runnable {
    /**
     * Setting x to item left minus half the scroll width plus half the item width centres the
     * item. With left 400, width 200 and a 600 viewport, x is 200. Before layout these sizes read
     * as zero.
     */
    override fun run() {
        when (kind) {
            0 -> owner.binding.itemScroll.scrollTo(
                (owner.binding.firstItem.left - (owner.binding.itemScroll.width / 2)) + (owner.binding.firstItem.width / 2),
                0)
            1 -> owner.binding.itemScroll.scrollTo(
                (owner.binding.secondItem.left - (owner.binding.itemScroll.width / 2)) + (owner.binding.secondItem.width / 2),
                0)
            2 -> owner.binding.itemScroll.scrollTo(
                (owner.binding.thirdItem.left - (owner.binding.itemScroll.width / 2)) + (owner.binding.thirdItem.width / 2),
                0)
            3 -> owner.binding.itemScroll.scrollTo(
                (owner.binding.fourthItem.left - (owner.binding.itemScroll.width / 2)) + (owner.binding.fourthItem.width / 2),
                0)
            4 -> owner.binding.itemScroll.scrollTo(
                (owner.binding.fifthItem.left - (owner.binding.itemScroll.width / 2)) + (owner.binding.fifthItem.width / 2),
                0)
            else -> owner.binding.itemScroll.scrollTo(0,0)
        }
    }
}
