/*
 * Shows one work-intensity item as a title, an icon, a colored value text and a colored second
 * icon. executeBindings reads title, percent and figure from item and compares the title with five
 * string resources. For the matching category, it picks a color band, a value format and an icon.
 * The second icon and the value text use the same bands for each category, so a change to one band
 * must be made in both places. onFieldChange observes nothing, so refreshes come only from dirty
 * bits, and invalidateAll sets 2.
 */
package app.ui.binding

import android.graphics.Color
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import binding.BindingMapper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils

/**
 * The root ConstraintLayout is bvs[0]; the other four slots go to the base class.
 */
class WorkIntensityBinding private constructor(view0: View, bvs: Array<Any?>) : WorkIntensityItemBaseBinding(null as Any?, view0, bvs[4] as ImageView, bvs[3] as TextView, bvs[1] as ImageView, bvs[2] as TextView) {
    // Bit set of bound values that still have to be pushed to the views.
    var dirtyFlags: Long = 0

    /**
     * Reads 6 view slots. The view at index 5 is placed by sViewsWithIds rather than by a binding
     * expression.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 6, null, sViewsWithIds))

    /**
     * invalidateAll replaces the -1 with 2, which lies inside mask 3, so the first pass binds
     * everything.
     */
    init {
        dirtyFlags = -1
        (bvs[0] as ConstraintLayout).tag = null
        secondIcon.tag = null
        valueText.tag = null
        iconView.tag = null
        titleView.tag = null
        setRootTag(view0)
        invalidateAll()
    }

    /**
     * Value 2 falls within mask 3, so the next executeBindings redoes every view.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * If neither bit 1 nor bit 2 is set, l2 is 0 and every view keeps its content.
     */
    public override fun executeBindings() {
        val l: Long
        synchronized(this) {
            l = dirtyFlags
            dirtyFlags = 0
        }
        val intCase0: Int
        var intCase1 = 0
        var string1: String? = null
        val workItemData0 = item
        var l2 = l and 3.toLong()
        if (l2 != 0L) {
            // With null item the title is null and both numbers are 0.
            if (workItemData0 != null) {
                // percent is used only for the first category's colors. figure feeds every other
                // band and all the value texts.
                string1 = workItemData0.title
                intCase1 = workItemData0.percent
                intCase0 = workItemData0.figure
            } else {
                intCase0 = 0
            }
        } else {
            intCase0 = 0
        }
        if (l2 != 0L) {
            if (string1 == secondIcon.context.getString(2132019273)) {
                // Percent bands are 67-100, 34-66, and 33 or less, each with its own color. A
                // percent of 101 or more matches no band and keeps the previous filter.
                if (67 <= intCase1 && intCase1 < 101) {
                    secondIcon.setColorFilter(Color.parseColor("#E44F4F"))
                } else if (34 <= intCase1 && intCase1 < 67) {
                    secondIcon.setColorFilter(Color.parseColor("#FFCE73"))
                } else if (intCase1 <= 33) {
                    secondIcon.setColorFilter(Color.parseColor("#61C9B1"))
                }
            } else if (MiscUtils.isImageTextResource(secondIcon, string1, 2132019271)) {
                // Share of the day's 1440 minutes, in percent.
                val s = intCase0.toFloat() / 1440.0f * 100
                // Example: a figure of 480 gives 480/1440*100 = 33.3, inside the 29.2 to 37.5
                // band. A figure of 600 gives 41.7, the upper band, and 300 gives 20.8, the
                // lowest. A figure above 1440 exceeds 100 and keeps the previous filter.
                if (29.2f <= s && s < 37.5f) {
                    secondIcon.setColorFilter(Color.parseColor("#61C9B1"))
                } else if (37.5f <= s && s <= 100.0f) {
                    secondIcon.setColorFilter(Color.parseColor("#E44F4F"))
                } else if (0.0f <= s && s < 29.2f) {
                    secondIcon.setColorFilter(Color.parseColor("#FFCE73"))
                }
            } else if (MiscUtils.isImageTextResource(secondIcon, string1, 2132017631)) {
                // Bands are 41-70, 71-100, and 40 or less. Above 100, no color is set.
                if (41 <= intCase0 && intCase0 < 71) {
                    secondIcon.setColorFilter(Color.parseColor("#FFCE73"))
                } else if (71 <= intCase0 && intCase0 < 101) {
                    secondIcon.setColorFilter(Color.parseColor("#E44F4F"))
                } else if (intCase0 <= 40) {
                    secondIcon.setColorFilter(Color.parseColor("#61C9B1"))
                }
            } else if (MiscUtils.isImageTextResource(secondIcon, string1, 2132017328)) {
                // These bands are open-ended: below 30, 30-119, and 120 or more, so every figure
                // gets a color.
                if (30 <= intCase0 && intCase0 < 120) {
                    secondIcon.setColorFilter(Color.parseColor("#61C9B1"))
                } else if (intCase0 >= 120) {
                    secondIcon.setColorFilter(Color.parseColor("#E44F4F"))
                } else if (intCase0 < 30) {
                    secondIcon.setColorFilter(Color.parseColor("#FFCE73"))
                }
            } else if (MiscUtils.isImageTextResource(secondIcon, string1, 2132017960)) {
                // Bands are 81-100, 41-80, and 40 or less. Above 100, nothing changes.
                if (81 <= intCase0 && intCase0 < 101) {
                    secondIcon.setColorFilter(Color.parseColor("#E44F4F"))
                } else if (41 <= intCase0 && intCase0 < 81) {
                    secondIcon.setColorFilter(Color.parseColor("#FFCE73"))
                } else if (intCase0 <= 40) {
                    secondIcon.setColorFilter(Color.parseColor("#61C9B1"))
                }
            }
            // Repeats the bands above with setTextColor, then writes figure in its category's
            // format. The first category shows figure as a task count even though its color
            // follows percent.
            if (string1 == valueText.context.getString(2132019273)) {
                if (67 <= intCase1 && intCase1 < 101) {
                    valueText.setTextColor(Color.parseColor("#E44F4F"))
                } else if (34 <= intCase1 && intCase1 < 67) {
                    valueText.setTextColor(Color.parseColor("#FFCE73"))
                } else if (intCase1 <= 33) {
                    valueText.setTextColor(Color.parseColor("#61C9B1"))
                }
                valueText.text = intCase0.toString() + " tasks"
            } else if (string1 == valueText.context.getString(2132019271)) {
                Log.e("figure", (intCase0.toFloat() / (60.toFloat() * 24.toFloat()) * 100).toString())
                val s2 = intCase0.toFloat() / 1440.0f * 100
                if (29.2f <= s2 && s2 < 37.5f) {
                    valueText.setTextColor(Color.parseColor("#61C9B1"))
                } else if (37.5f <= s2 && s2 <= 100.0f) {
                    valueText.setTextColor(Color.parseColor("#E44F4F"))
                } else if (0.0f <= s2 && s2 < 29.2f) {
                    valueText.setTextColor(Color.parseColor("#FFCE73"))
                }
                // Example: 135 gives "2 hr15min".
                valueText.text = (intCase0 / 60).toString() + " hr" + intCase0 % 60 + "min"
            } else if (string1 == valueText.context.getString(2132017631)) {
                if (41 <= intCase0 && intCase0 < 71) {
                    valueText.setTextColor(Color.parseColor("#FFCE73"))
                } else if (71 <= intCase0 && intCase0 < 101) {
                    valueText.setTextColor(Color.parseColor("#E44F4F"))
                } else if (intCase0 <= 40) {
                    valueText.setTextColor(Color.parseColor("#61C9B1"))
                }
                valueText.text = intCase0.toString() + "%"
            } else if (string1 == valueText.context.getString(2132017328)) {
                if (30 <= intCase0 && intCase0 < 120) {
                    valueText.setTextColor(Color.parseColor("#61C9B1"))
                } else if (intCase0 >= 120) {
                    valueText.setTextColor(Color.parseColor("#E44F4F"))
                } else if (intCase0 < 30) {
                    valueText.setTextColor(Color.parseColor("#FFCE73"))
                }
                // Under an hour the modulo leaves the value unchanged, so 45 gives "45mins"; 120
                // gives "2 hours" and 135 gives "2 hours 15mins". A negative figure also takes the
                // first branch.
                if (intCase0 < 60) {
                    valueText.text = (intCase0 % 60).toString() + "mins"
                } else {
                    if (intCase0 % 60 == 0) {
                        valueText.text = (intCase0 / 60).toString() + " hours"
                    } else {
                        valueText.text = (intCase0 / 60).toString() + " hours " + intCase0 % 60 + "mins"
                    }
                }
            } else if (string1 == valueText.context.getString(2132017960)) {
                if (81 <= intCase0 && intCase0 < 101) {
                    valueText.setTextColor(Color.parseColor("#E44F4F"))
                } else if (41 <= intCase0 && intCase0 < 81) {
                    valueText.setTextColor(Color.parseColor("#FFCE73"))
                } else if (intCase0 <= 40) {
                    valueText.setTextColor(Color.parseColor("#61C9B1"))
                }
                valueText.text = intCase0.toString() + "%"
            }
            // Picks the icon from the same five categories. An unmatched title leaves the icon,
            // colors and value text as they were, while the title is still written.
            if (string1 == iconView.context.getString(2132019273)) {
                iconView.setImageDrawable(iconView.context.getDrawable(2131232497))
            } else if (MiscUtils.isImageTextResource(iconView, string1, 2132019271)) {
                iconView.setImageDrawable(iconView.context.getDrawable(2131232484))
            } else if (MiscUtils.isImageTextResource(iconView, string1, 2132017631)) {
                iconView.setImageDrawable(iconView.context.getDrawable(2131232481))
            } else if (MiscUtils.isImageTextResource(iconView, string1, 2132017328)) {
                iconView.setImageDrawable(iconView.context.getDrawable(2131232479))
            } else if (MiscUtils.isImageTextResource(iconView, string1, 2132017960)) {
                iconView.setImageDrawable(iconView.context.getDrawable(2131232483))
            }
            TextViewBindingAdapter.setText(titleView, string1)
        }
    }

    /**
     * True while any bit is still waiting to be bound.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * No field of item is observed, so no change notification marks a bit.
     */
    public override fun onFieldChange(i: Int, i1: Int, objectRef: Any?): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Puts the second icon at slot 5 of the array that mapBindings fills.
         */
        init {
            sViewsWithIds.put(R.id.secondIconOnPriorities, 5 as Int)
        }
    }
}
