/*
 * Records the report reason picked in a radio group. It writes a fixed text for each of nine radio
 * button ids into a shared Ref.ObjectRef, so any holder of the same ref sees the latest choice.
 */
package app.callbacks

import android.widget.RadioGroup
import com.brivotra.android.milestone.R
import kotlin.jvm.internal.Ref

class ReportReasonListener(
    private val reason: Ref.ObjectRef<String>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other checked id, including -1 when the selection is cleared, leaves the previous
        // reason in place.
        when (checkedId) {
            R.id.reasonType -> reason.element = "Hateful or abusive content"
            R.id.reasonType1 -> reason.element = "Harassment or burllying"
            R.id.reasonType2 -> reason.element = "Child Abuse"
            R.id.reasonType3 -> reason.element = "Harmful or dangerous acts"
            R.id.reasonType4 -> reason.element = "Misinformation"
            R.id.reasonType5 -> reason.element = "Violent or Repulsive content"
            R.id.reasonType6 -> reason.element = "Sexual Content"
            R.id.reasonType7 -> reason.element = "Spam or misleading"
            R.id.reasonType8 -> reason.element = "Promote Terroism"
        }
    }
}
