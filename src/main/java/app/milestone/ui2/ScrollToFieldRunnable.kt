/*
 * Scrolls a subtask row's horizontal container so that one of its five duration buttons sits in
 * the middle of the visible area. The run method reads the button's left edge and width when it is
 * called, so the result is correct only once those views have been laid out.
 */
package app.milestone.ui2

// Centers the chosen item in the horizontal scroll; any other kind scrolls back to the start
class ScrollToFieldRunnable(val owner:SubtaskViewHolder, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The offset is the button's left edge minus half the container width, plus half the
            // button width. A button at left 300 and width 100 in a 400-wide container gives 300 -
            // 200 + 50 = 150, which places its center at 350, the container's middle.
            0 -> owner.binding.scrollContainer.scrollTo(
                (owner.binding.fiveMinButton.left - (owner.binding.scrollContainer.width / 2)) + (owner.binding.fiveMinButton.width / 2),
                0)
            1 -> owner.binding.scrollContainer.scrollTo(
                (owner.binding.tenMinButton.left - (owner.binding.scrollContainer.width / 2)) + (owner.binding.tenMinButton.width / 2),
                0)
            2 -> owner.binding.scrollContainer.scrollTo(
                (owner.binding.fifteenMinButton.left - (owner.binding.scrollContainer.width / 2)) + (owner.binding.fifteenMinButton.width / 2),
                0)
            3 -> owner.binding.scrollContainer.scrollTo(
                (owner.binding.twentyMinButton.left - (owner.binding.scrollContainer.width / 2)) + (owner.binding.twentyMinButton.width / 2),
                0)
            4 -> owner.binding.scrollContainer.scrollTo(
                (owner.binding.thirtyMinButton.left - (owner.binding.scrollContainer.width / 2)) + (owner.binding.thirtyMinButton.width / 2),
                0)
            else -> owner.binding.scrollContainer.scrollTo(0,0)
        }
    }
}
