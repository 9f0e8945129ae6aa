/*
 * Binds one stress-trigger row made of an icon, an explanatory line and a title in which the
 * figure is highlighted. executeBindings takes and clears dirtyFlags under the lock and picks the
 * icon from the item's type (and, for sleep and no-plan, from its stressType). It then writes
 * explain and title, rebuilds the figure text in the device language, and colors and bolds that
 * text where it occurs in the title. The constructor maps four views from the root layout, clears
 * their tags and calls invalidateAll, so a first bind is pending from construction.
 */
package app.ui.binding

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import f3.f_2
import java.util.Locale

class SelveLinStressItemBinding private constructor(root: View?, bindings: Array<out Any?>) : BindingMapper(root, 0, null) {
    /**
     * The bound item. Assigning it does not change dirtyFlags, so the views pick up a new value
     * only on an executeBindings run whose flags match mask 3, such as after invalidateAll.
     */
    var stressData: SelveLinStressTriggerItem? = null
    /**
     * Indexes 1 to 3 of the mapped array are the icon, explain and title views. Index 0 is the
     * ConstraintLayout root, which is read only in init.
     */
    val imageView: ImageView = bindings[1] as ImageView
    val explainView: TextView = bindings[2] as TextView
    val titleView: TextView = bindings[3] as TextView
    /**
     * Starts with every bit set; init then replaces the value with 2 through invalidateAll.
     */
    var dirtyFlags = -1L

    /**
     * Public entry point: maps four views out of root and hands the resulting array to the private
     * constructor.
     */
    constructor(root: View?) : this(root, BindingMapper.mapBindings(root, 4, null, null))

    /**
     * Tags are cleared before setRootTag(root) and G, so the first rebind starts from untagged views.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        imageView.setTag(null)
        explainView.setTag(null)
        titleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val stressData = stressData
        // Mask 3 covers bits 1 and 2. invalidateAll writes 2, so a full invalidation passes this
        // check.
        val changed = dirtyFlags and 3L != 0L
        val explain = if (changed) stressData?.explain else null
        val title = if (changed) stressData?.title else null
        if (dirtyFlags and 3L != 0L) {
            // Types not listed here leave the icon as it was, because this when has no else
            // branch.
            when (stressData!!.type) {
                "sleep" -> {
                    // For sleep and no-plan, a Depressed stressType gets its own icon. Any other
                    // stressType, including null, uses the second resource.
                    if (stressData.stressType == "Depressed")
                        MiscUtils.setImageFromResource(imageView, 2131231679)
                    else
                        MiscUtils.setImageFromResource(imageView, 2131231658)
                }
                "no-plan" -> {
                    if (stressData.stressType == "Depressed")
                        MiscUtils.setImageFromResource(imageView, 2131231676)
                    else
                        MiscUtils.setImageFromResource(imageView, 2131231654)
                }
                "overload" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231657)
                }
                "complexity" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231649)
                }
                "commuting-time" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231648)
                }
                "stay-in-company-work-than-planned" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231655)
                }
                "stay-in-company-exceed-than-expected" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231656)
                }
                "stay-in-company-outside-work" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231653)
                }
                "work-life-balance" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231664)
                }
                "life-low-achievement" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231675)
                }
                "work-low-achievement" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231652)
                }
                "steps" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231680)
                }
                "social-screen-time" -> {
                    MiscUtils.setImageFromResource(imageView, 2131231678)
                }
            }
            f_2.w(explainView, explain)
            f_2.w(titleView, title)
            val titleView = titleView
            // Burnout items are highlighted in red and every other stressType in blue; the hex
            // string is passed to Color.parseColor below.
            val hexColor: String =
                if (stressData.stressType == "Burnout") "#E44F4F" else "#6096DE"
            // When the helper returns a null or blank value, the second configured locale is used,
            // otherwise the first. Only that locale's language code decides the format below.
            val lanItem = MiscUtils.getLocaleLanguage(titleView.context.resources.configuration, 0)
            var locale: Locale =
                if (lanItem.isNullOrBlank()) titleView.context.resources.configuration.locales[1] else titleView.context.resources.configuration.locales[0]
            val language = locale.language
            val time =
                when (language) {
                    "en" -> {
                        // Time-based types are built by appendFigureDivMod with an hour unit and
                        // then closed with a minutes suffix. The three stay-in-company types and
                        // commuting-time use hr, while sleep, work-life-balance and
                        // social-screen-time use hrs.
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "sleep", "work-life-balance", "social-screen-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hrs ", 60)
                                builder.append("mins").toString()
                            }
                            "complexity" -> "${stressData.figure}% overload!"
                            "overload" -> "${stressData.figure}"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "commuting-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "steps" -> "${stressData.figure} steps"
                            "no-plan" -> {
                                // no-plan shows fixed wording instead of a figure, chosen by
                                // whether stressType is Depressed. Only the en branch handles
                                // no-plan, so other languages produce an empty string for it.
                                if (stressData.stressType == "Depressed")
                                    "No daily routine"
                                else "study/work plan"
                            }
                            else -> ""
                        }
                    }
                    "ru" -> {
                        // ru uses the abbreviated ч and мин for work-time and commuting types but
                        // the full часов and минут for the daily-time types. complexity shows only
                        // the percentage, without the en overload suffix.
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "ч ", 60)
                                builder.append("мин").toString()
                            }
                            "sleep", "work-life-balance", "social-screen-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "часов ", 60)
                                builder.append("минут").toString()
                            }
                            "commuting-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "ч ", 60)
                                builder.append("мин").toString()
                            }
                            "steps" -> "${stressData.figure} шагов"
                            "overload" -> "${stressData.figure}"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "complexity" -> "${stressData.figure}%"
                            else -> ""
                        }
                    }
                    "pt" -> {
                        // pt and es keep the English hr and mins units for work-time and commuting
                        // types, and translate only the daily-time units and the word for steps.
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "sleep", "work-life-balance", "social-screen-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "horas e ", 60)
                                builder.append("minutos").toString()
                            }
                            "commuting-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "steps" -> "${stressData.figure} passos"
                            "overload" -> "${stressData.figure}"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "complexity" -> "${stressData.figure}%"
                            else -> ""
                        }
                    }
                    "es" -> {
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "sleep", "work-life-balance", "social-screen-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "horas ", 60)
                                builder.append("minutos").toString()
                            }
                            "commuting-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "hr ", 60)
                                builder.append("mins").toString()
                            }
                            "steps" -> "${stressData.figure} pasos"
                            "overload" -> "${stressData.figure}"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "complexity" -> "${stressData.figure}%"
                            else -> ""
                        }
                    }
                    "zh" -> {
                        // zh formats hours and minutes inline: a figure of 135 gives 135 / 60 = 2
                        // and 135 % 60 = 15, so the result is 2时15分. Steps show the bare figure
                        // with no unit.
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> "${stressData.figure / 60}时${stressData.figure % 60}分"
                            "sleep", "work-life-balance", "social-screen-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "小时 ", 60)
                                builder.append('分').toString()
                            }
                            "commuting-time" -> "${stressData.figure / 60}时${stressData.figure % 60}分"
                            "steps" -> "${stressData.figure}"
                            "overload" -> "${stressData.figure}"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "complexity" -> "${stressData.figure}%"
                            else -> ""
                        }
                    }
                    "ko" -> {
                        // ko uses the same hour and minute units for every time type and adds
                        // counters to steps and overload. The stay-in-company entry is matched
                        // only in this language.
                        when (stressData.type) {
                            "stay-in-company-work-than-planned", "stay-in-company-exceed-than-expected", "stay-in-company-outside-work" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "시간 ", 60)
                                builder.append('분').toString()
                            }
                            "sleep", "work-life-balance", "social-screen-time", "stay-in-company" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "시간 ", 60)
                                builder.append('분').toString()
                            }
                            "commuting-time" -> {
                                val builder = StringBuilder()
                                MiscUtils.appendFigureDivMod(stressData, 60, builder, "시간 ", 60)
                                builder.append('분').toString()
                            }
                            "steps" -> "${stressData.figure}걸음"
                            "overload" -> "${stressData.figure}개"
                            "life-low-achievement", "work-low-achievement" -> "${stressData.figure}%"
                            "complexity" -> "${stressData.figure}%"
                            else -> ""
                        }
                    }
                    else -> ""
                }
            // Highlight the figure text inside the title
            val start = titleView.text.indexOf(time)
            // indexOf returns -1 when the figure text is not found, so end is only meaningful when
            // the check below passes.
            val end = start + time.length
            if (start >= 0) {
                // The title's current text is copied into a SpannableString so the color and bold
                // spans can run from start up to, but not including, end. For example, figure text
                // at index 10 with length 5 covers indexes 10 to 14.
                val string = SpannableString(titleView.text)
                string.setSpan(
                    ForegroundColorSpan(Color.parseColor(hexColor)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Assigning the spanned copy replaces the title text. If the figure appears more
                // than once, only the first occurrence is highlighted.
                titleView.text = string
            }
        }
    }

    /**
     * Reports pending work whenever any bit in dirtyFlags is set, reading it under the same lock
     * that executeBindings uses.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.dirtyFlags != 0L)
                true
            else
                false
        }
    }

    /**
     * Overwrites any pending bits with 2, which the mask 3 check accepts, then asks for a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Always returns false, so no observed field change marks this row dirty.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    companion object {
        @JvmField
        val veiwIndexes: Int = 0
    }
}
