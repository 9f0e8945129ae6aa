/*
 * Runs one overlay action chosen by kind: 0 evaluates custom script, 1 and 2 update visibility and
 * bounds, any other sets transparency.
 */
package ads

class ActionRunnable(val owner: WebOverlay, val arg: AdEventLogger, val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.evaluate(arg.settings.getString("custom_js"))
            1 -> owner.setVisible(arg)
            2 -> owner.setBounds(arg)
            else -> WebOverlay.setTransparent(owner, arg.settings.getBoolean("transparent"))
        }
    }
}
