/*
 * Binds the text views of a scrolling detail layout to nine LiveData string fields of
 * progressState, and tracks which of them need refreshing in the Long bitmask dirtyFlags. The
 * constructors look up the views, clear their tags and mark a full rebind. onFieldChange then sets
 * one bit for each LiveData that changes. executeBindings takes and clears the mask, re-registers
 * observers for the dirty fields, reads their values and writes them into the matching views. On a
 * full rebind it also turns one language-specific phrase in detailThree into an underlined
 * clickable link.
 */
package app.ui.binding

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.binding.adapter.BindingAdapters
import app.ui.widgets.ExternalLinkSpan
import binding.BindingMapper
import com.brivotra.android.milestone.model.firebase.MiscUtils

class DetailBindingImpl : DetailScrollBinding {

    // Bits 0..8 mark the observed LiveData fields, bit 10 marks a full rebind.
    @JvmField
    var dirtyFlags: Long = -0x1

    /**
     * Gets a 19-slot view array for root, with viewIdIndex pairing view ids with slots 11 to 18;
     * the private constructor casts each slot by position, so the slot order and the casts must
     * stay in step.
     */
    constructor(root: View) : this(
        root,
        BindingMapper.mapBindings(root, 19, null, viewIdIndex)
    )

    private constructor(
        root: View,
        bindings: Array<Any>
    ) : super(
        null,
        root,
        bindings[3] as TextView,
        bindings[5] as TextView,
        bindings[4] as TextView,
        bindings[14] as ImageView,
        bindings[16] as ImageView,
        bindings[15] as ImageView,
        bindings[7] as TextView,
        bindings[6] as TextView,
        bindings[18] as AppCompatButton,
        bindings[9] as TextView,
        bindings[8] as TextView,
        bindings[2] as TextView,
        bindings[10] as TextView,
        bindings[13] as ImageView,
        bindings[1] as TextView,
        bindings[11] as ScrollView
    ) {

        bindings[17] as TextView
        bindings[12] as ConstraintLayout
        // These are the views that executeBindings writes into.
        titleText.tag = null
        subtitleText.tag = null
        labelText.tag = null
        firstValueText.tag = null
        secondValueText.tag = null
        valueText.tag = null
        detailOne.tag = null
        detailTwo.tag = null
        detailThree.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        detailThreeText.tag = null
        setRootTag(root)
        // Marks a full rebind so the first pass fills every view and also runs the link setup.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending field bits, but no view is lost: every
            // mask tested in executeBindings, from 1537 to 1792, contains 0x400.
            dirtyFlags = 0x400
        }
        // Schedules the pass that consumes and clears the flag.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            return dirtyFlags != 0L
        }
    }

    /**
     * Local field id i maps to flag 1 shl i for i from 0 to 8 (id 3 gives 0x8); these ids match
     * the ones passed to updateLiveDataRegistration, and any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, fieldData: Any?): Boolean {
        return when (localFieldId) {
            0 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x1L)
            1 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x2L)
            2 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x4L)
            3 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x8L)
            4 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x10L)
            5 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x20L)
            6 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x40L)
            7 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x80L)
            8 -> onChangeProgressState(fieldData as LiveData<*>?, fieldId, 0x100L)
            else -> false
        }
    }

    // Only the dirty bit of the changed field is recorded; the LiveData itself is not read here.
    private fun onChangeProgressState(localFieldObject: LiveData<*>?, fieldId: Int, flag: Long): Boolean {
        // Only fieldId 0 marks the field dirty; any other id leaves the mask unchanged and reports
        // false.
        return if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            true
        } else false
    }


    override fun executeBindings() {
        val flags: Long
        // Taking and clearing the mask in one locked step means that a change arriving during the
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        // Reads progressState once, so the whole pass works from a single object even if it is
        // replaced meanwhile.
        val progressState = this.progressState
        var progressStateSubtitle: String? = null
        var progressStateValue: String? = null
        var progressStateSecondValue: String? = null
        var progressStateTitle: String? = null
        var progressStateDetailTwo: String? = null
        var progressStateDetailOne: String? = null
        var progressStateDetailText: String? = null
        var progressStateLabel: String? = null
        var progressStateFirstValue: String? = null
        // 2047 is 0x7FF, bits 0 to 10; when none of them is set, no field is re-registered or
        // read.
        if (flags and 2047L != 0L) {
            // Each mask is the field's own bit plus bits 9 and 10; for example, 1537 is 0x400,
            // 0x200 and 0x1 together, so subtitle is re-read on its own change or on a full
            // rebind. If progressState is null, the value stays null.
            if (flags and 1537L != 0L) {
                // Registration id 0 is what routes later subtitle changes back through
                // onFieldChange to bit 0x1.
                updateLiveDataRegistration(0, progressState?.subtitle)
                progressStateSubtitle = progressState?.subtitle?.value as String?
            }
            if (flags and 1538L != 0L) {
                updateLiveDataRegistration(1, progressState?.thirdValue)
                progressStateValue = progressState?.thirdValue?.value as String?
            }
            if (flags and 1540L != 0L) {
                updateLiveDataRegistration(2, progressState?.secondValue)
                progressStateSecondValue = progressState?.secondValue?.value as String?
            }
            if (flags and 1544L != 0L) {
                updateLiveDataRegistration(3, progressState?.title)
                progressStateTitle = progressState?.title?.value as String?
            }
            if (flags and 1552L != 0L) {
                updateLiveDataRegistration(4, progressState?.footer)
                progressStateDetailTwo = progressState?.footer?.value as String?
            }
            if (flags and 1568L != 0L) {
                updateLiveDataRegistration(5, progressState?.description)
                progressStateDetailOne = progressState?.description?.value as String?
            }
            if (flags and 1600L != 0L) {
                updateLiveDataRegistration(6, progressState?.name)
                // The raw name is not shown directly; it is passed as the format argument of a
                // string resource, and detailThreeText receives the formatted result.
                val detailTextValue = progressState?.name?.value as String?
                progressStateDetailText = detailThreeText.resources.getString(2132018674, detailTextValue)
            }
            if (flags and 1664L != 0L) {
                updateLiveDataRegistration(7, progressState?.summary)
                progressStateLabel = progressState?.summary?.value as String?
            }
            if (flags and 1792L != 0L) {
                updateLiveDataRegistration(8, progressState?.firstValue)
                progressStateFirstValue = progressState?.firstValue?.value as String?
            }
        }

        // The write phase tests the same masks as the read phase, so a view is set only when its
        // value was just read; flags of 0x8 alone update titleText and nothing else.
        if (flags and 1544L != 0L) {
            BindingAdapters.setText(titleText, progressStateTitle)
        }
        if (flags and 1537L != 0L) {
            BindingAdapters.setText(subtitleText, progressStateSubtitle)
        }
        if (flags and 1664L != 0L) {
            BindingAdapters.setText(labelText, progressStateLabel)
        }
        if (flags and 1792L != 0L) {
            BindingAdapters.setText(firstValueText, progressStateFirstValue)
        }
        if (flags and 1540L != 0L) {
            BindingAdapters.setText(secondValueText, progressStateSecondValue)
        }
        if (flags and 1538L != 0L) {
            BindingAdapters.setText(valueText, progressStateValue)
        }
        if (flags and 1568L != 0L) {
            BindingAdapters.setText(detailOne, progressStateDetailOne)
        }
        if (flags and 1552L != 0L) {
            BindingAdapters.setText(detailTwo, progressStateDetailTwo)
        }
        // Only a full rebind reaches this block, since no field bit is part of mask 1024; the
        // phrase is searched in detailThree's existing text, not in any bound value.
        if (flags and 1024L != 0L) {
            // Turns the clarification phrase of the current language into an underlined link.
            val textView = detailThree
            val configuration = textView.context.resources.configuration
            // Uses the language at index 0 and falls back to index 1 when it is null or blank.
            val primaryLanguage = MiscUtils.getLocaleLanguage(configuration, 0)
            val language =
                if (primaryLanguage != null && !primaryLanguage.isBlank()) MiscUtils.getLocaleLanguage(configuration, 0) else MiscUtils.getLocaleLanguage(
                    configuration,
                    1
                )
            // Picks the exact phrase expected in the layout text for that language code, and uses
            // the English phrase for every other code.
            val clarification = when (language) {
                "zh" -> "\u4e16\u754c\u536b\u751f\u7ec4\u7ec7\uff08WHO\uff09\u901a\u8fc7\u5c06\u5026\u6020\u5f52\u7c7b\u4e3a\u4e00\u79cd\u7efc\u5408\u75c7\u6765\u8fdb\u884c\u6f84\u6e05"
                "ru" -> "\u0412\u0441\u0435\u043c\u0438\u0440\u043d\u0430\u044f \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u0437\u0434\u0440\u0430\u0432\u043e\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f (\u0412\u041e\u0417) \u0434\u0430\u043b\u0430 \u0440\u0430\u0437\u044a\u044f\u0441\u043d\u0435\u043d\u0438\u044f, \u043a\u043b\u0430\u0441\u0441\u0438\u0444\u0438\u0446\u0438\u0440\u043e\u0432\u0430\u0432 \u0432\u044b\u0433\u043e\u0440\u0430\u043d\u0438\u0435 \u043a\u0430\u043a \u0441\u0438\u043d\u0434\u0440\u043e\u043c."
                "pt" -> "esclareceu ao classificar o burnout como uma s\u00edndrome"
                "ko" -> "\uc138\uacc4\ubcf4\uac74\uae30\uad6c(WHO)\ub294 \ubc88\uc544\uc6c3\uc744 \uc99d\ud6c4\uad70"
                "es" -> "La Organizaci\u00f3n Mundial de la Salud (OMS) aclar\u00f3 el problema al clasificar el burnout como un s\u00edndrome."
                else -> "provided clarification by classifying burnout as a syndrom"
            }
            // The link range runs from the phrase's first index to start plus its length; a
            // 40-character phrase found at index 12 gives the range 12 to 52.
            val start: Int = textView.text.indexOf(clarification)
            val end: Int = clarification.length + start
            val linkSpan = ExternalLinkSpan(textView, 0)
            // The current text is copied into a Spannable so that spans can be attached before it
            // is assigned back.
            val spannable: Spannable = SpannableString.valueOf(textView.text)
            // The link span and the underline span cover the same start-to-end range, so the
            // clickable area and the underline match.
            spannable.setSpan(linkSpan, start, end, 33)
            spannable.setSpan(UnderlineSpan(), start, end, 33)
            textView.text = spannable
            textView.highlightColor = textView.resources.getColor(2131100795, null)
            // Without a LinkMovementMethod, the click span would not receive taps on the text.
            textView.movementMethod = LinkMovementMethod()
        }
        // detailThreeText is a separate view from detailThree, so the link setup above does not
        // touch it.
        if (flags and 1600L != 0L) {
            BindingAdapters.setText(detailThreeText, progressStateDetailText)
        }
    }

    companion object {
        /**
         * A static map, filled once for all instances, from view ids to their slots in the
         * bindings array.
         */
        @JvmField
        val viewIdIndex = SparseIntArray()

        init {
            viewIdIndex.put(2131364408, 11)
            viewIdIndex.put(2131362172, 12)
            viewIdIndex.put(2131363909, 13)
            viewIdIndex.put(2131362157, 14)
            viewIdIndex.put(2131362159, 15)
            viewIdIndex.put(2131362158, 16)
            viewIdIndex.put(2131362154, 17)
            viewIdIndex.put(2131362162, 18)
        }
    }
}
