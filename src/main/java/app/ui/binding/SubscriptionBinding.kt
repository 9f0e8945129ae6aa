/*
 * Keeps a subscription detail screen in step with a view model's LiveData values. The public
 * constructor maps the inflated layout into a 92-slot view array and hands chosen slots to
 * DetailBinding. The init block then requests a full first bind. Each LiveData is registered under
 * a numbered slot. When one of them changes, onFieldChange sets that slot's bit in dirtyFlags.
 * executeBindings takes and clears the bits under a lock, re-reads only the values whose bit masks
 * match, and then writes only the views tied to those masks.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.brivotra.android.milestone.R
import binding.BindingMapper
import app.binding.adapter.BindingAdapters
import app.ui.widgets.IgnoreViewAction
import app.messages.ViewUtils as MessagesUtils
import app.viewutil.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import java.time.LocalDate

/**
 * Each os slot is cast and passed in the exact order of DetailBinding's constructor parameters, so
 * a slot number here must match both the index viewIndexMap gives a view id and the parameter it
 * feeds. A null slot becomes a null property, while a view of the wrong type throws
 * ClassCastException.
 */
class SubscriptionBinding private constructor(view: View, os: Array<Any?>) : DetailBinding(null, view, os[19] as TextView?, os[15] as ConstraintLayout?, os[18] as TextView?, os[16] as ImageView?, os[17] as TextView?, os[20] as TextView?, os[21] as TextView?, os[27] as ImageButton?, os[39] as ConstraintLayout?, os[84] as TextView?, os[43] as View?, os[46] as View?, os[49] as View?, os[30] as FrameLayout?, os[33] as ConstraintLayout?, os[34] as LottieAnimationView?, os[89] as TextView?, os[36] as ConstraintLayout?, os[86] as ConstraintLayout?, os[25] as TextView?, os[91] as TextView?, os[1] as TextView?, os[2] as TextView?, os[3] as TextView?, os[4] as TextView?, os[32] as TextView?, os[22] as ConstraintLayout?, os[88] as TextView?, os[87] as TextView?, os[90] as TextView?, os[23] as TextView?, os[85] as ConstraintLayout?, os[24] as TextView?, os[9] as TextView?, os[5] as ConstraintLayout?, os[8] as TextView?, os[6] as ImageView?, os[7] as TextView?, os[14] as TextView?, os[10] as ConstraintLayout?, os[13] as TextView?, os[11] as ImageView?, os[12] as TextView?) {
    /**
     * Bits 0 to 14 stand for LiveData slots 0 to 14, as set in onFieldChange. Bit 65536 is set by
     * invalidateAll. Every read and write of this field happens inside synchronized(this).
     */
    var dirtyFlags: Long = -1

    /**
     * Asks BindingMapper for 92 view slots, using viewIndexMap to place the listed view ids, and
     * then delegates to the private constructor that unpacks them.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 92, null, viewIndexMap))

    /**
     * Works in two phases. First it reads the current LiveData values for each dirty group and
     * refreshes their registrations. Then it writes those values into the views whose masks match.
     */
    override fun executeBindings() {
        var j = 0L
        // The flags are copied and cleared in one locked step. A change that arrives while binding
        // is running therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        // When the view model is null, every LiveData below stays null. The registrations are then
        // updated with null, string values stay null, and the Int values go through safeUnbox with
        // a null input.
        val monthHandy = viewModel
        var salePrice: String? = null
        var price: String? = null
        var maxString: String? = null
        var membershipType: String? = null
        var subtitleString: String? = null
        var extraValueString: String? = null
        var durationString: String? = null
        var totalString: String? = null
        var discountPrice: String? = null
        var monthlyOriginPrice: String? = null
        var originPrice: String? = null
        var originPriceText: String? = null
        var titleString: String? = null
        var detailString: String? = null
        var status: String? = null
        var averageString: String? = null
        // 131071 is 2^17 − 1, so any dirty bit from 0 to 16 enters the read phase.
        if (j and 131071 != 0L) {
            // 98317 = 65536 + 32768 + 8 + 4 + 1, so this runs for slot 0 (sale price), slot 3
            // (price) or slot 2. It matches the mask of the price-text block further down, which
            // needs both values.
            if (j and 98317 != 0L) {
                var salePriceLiveData: LiveData<*>? = null
                var priceLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    salePriceLiveData = monthHandy.discountPriceLiveData
                    priceLiveData = monthHandy.priceLiveData
                }
                // The slot numbers used here pair with the cases in onFieldChange. A change on
                // slot 0 sets bit 1, and a change on slot 3 sets bit 8.
                updateLiveDataRegistration(0, salePriceLiveData)
                updateLiveDataRegistration(3, priceLiveData)
                if (salePriceLiveData != null) {
                    salePrice = salePriceLiveData.value as String?
                }
                if (priceLiveData != null) {
                    price = priceLiveData.value as String?
                }
            }
            if (j and 98306 != 0L) {
                var maxLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    maxLiveData = monthHandy.secondsLiveData
                }
                updateLiveDataRegistration(1, maxLiveData)
                // The Int from secondsLiveData is passed through BindingMapper.safeUnbox and then
                // turned into text for the max field.
                maxString = BindingMapper.safeUnbox(if (maxLiveData != null) maxLiveData.value as Int? else null).toString()
            }
            // 103181 = 98304 + 4096 + 512 + 256 + 8 + 4 + 1. The type is re-read on the price and
            // offer bits as well as its own bit 2, because the local starts as null on every pass
            // and the price, struck-price and status-text blocks all use it. For example, a change
            // on slot 12 alone still re-reads the type, so the yearly branch can be chosen
            // correctly.
            if (j and 103181 != 0L) {
                var typeLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    typeLiveData = monthHandy.membershipType
                }
                updateLiveDataRegistration(2, typeLiveData)
                if (typeLiveData != null) {
                    membershipType = typeLiveData.value as String?
                }
            }
            if (j and 98320 != 0L) {
                var subtitleLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    subtitleLiveData = monthHandy.yearlyPriceText
                }
                updateLiveDataRegistration(4, subtitleLiveData)
                if (subtitleLiveData != null) {
                    subtitleString = subtitleLiveData.value as String?
                }
            }
            // Reads priceLiveData again, this time under slot 5, and the result goes to
            // extraValueText instead of the price views.
            if (j and 98336 != 0L) {
                var extraValueLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    extraValueLiveData = monthHandy.priceLiveData
                }
                updateLiveDataRegistration(5, extraValueLiveData)
                if (extraValueLiveData != null) {
                    extraValueString = extraValueLiveData.value as String?
                }
            }
            if (j and 98368 != 0L) {
                var durationLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    durationLiveData = monthHandy.daysLiveData
                }
                updateLiveDataRegistration(6, durationLiveData)
                // The days value is unboxed and turned into text in the same way as the seconds
                // value.
                durationString = BindingMapper.safeUnbox(if (durationLiveData != null) durationLiveData.value as Int? else null).toString()
            }
            if (j and 98432 != 0L) {
                var totalLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    totalLiveData = monthHandy.hoursLiveData
                }
                updateLiveDataRegistration(7, totalLiveData)
                totalString = BindingMapper.safeUnbox(if (totalLiveData != null) totalLiveData.value as Int? else null).toString()
            }
            // 103172 = 98304 + 4096 + 512 + 256 + 4, covering slots 8, 9 and 12 plus the type bit.
            // The type bit is included because the status text chosen below depends on both the
            // type and these offer prices.
            if (j and 103172 != 0L) {
                var discountLiveData: LiveData<*>? = null
                var monthlyOriginLiveData: LiveData<*>? = null
                var originLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    discountLiveData = monthHandy.monthlyOfferText
                    monthlyOriginLiveData = monthHandy.monthlyPriceText
                    originLiveData = monthHandy.yearlyOffer
                }
                updateLiveDataRegistration(8, discountLiveData)
                updateLiveDataRegistration(9, monthlyOriginLiveData)
                // The yearlyOffer LiveData goes into slot 12, not 10. Slot 10 is used by the title
                // block below.
                updateLiveDataRegistration(12, originLiveData)
                discountPrice = if (discountLiveData != null) discountLiveData.value as String? else null
                if (monthlyOriginLiveData != null) {
                    monthlyOriginPrice = monthlyOriginLiveData.value as String?
                }
                if (originLiveData != null) {
                    originPrice = originLiveData.value as String?
                }
                // 102400 = 98304 + 4096, so the formatted offer text is rebuilt only when slot 12
                // changes or on a full bind, even though this enclosing block also runs for slots
                // 8, 9 and 2.
                if (j and 102400 != 0L) {
                    // Formats the resource string with the yearly offer price as its argument,
                    // using the resources of extraSubText. The same mask later writes the result
                    // into extraSubText.
                    originPriceText = extraSubText.resources.getString(2132019279, originPrice)
                }
            }
            // 99328 = 98304 + 1024, which is the slot 10 bit. The title is formatted even when the
            // offer value is null.
            if (j and 99328 != 0L) {
                var titleLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    titleLiveData = monthHandy.yearlyPlanOffer
                }
                updateLiveDataRegistration(10, titleLiveData)
                val titleValue = if (titleLiveData != null) titleLiveData.value as String? else null
                titleString = titleText.resources.getString(2132018070, titleValue)
            }
            // 100352 = 98304 + 2048, which is the slot 11 bit. The expiry value is formatted into
            // detailText's resource string.
            if (j and 100352 != 0L) {
                var detailLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    detailLiveData = monthHandy.expireDateText
                }
                updateLiveDataRegistration(11, detailLiveData)
                val detailValue = if (detailLiveData != null) detailLiveData.value as String? else null
                detailString = detailText.resources.getString(2132019284, detailValue)
            }
            // 106496 = 98304 + 8192, which is slot 13. The status string read here decides both
            // detailText's visibility and noteLayout's look.
            if (j and 106496 != 0L) {
                var statusLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    statusLiveData = monthHandy.membershipStatus
                }
                updateLiveDataRegistration(13, statusLiveData)
                if (statusLiveData != null) {
                    status = statusLiveData.value as String?
                }
            }
            // 114688 = 98304 + 16384, which is slot 14. The minutes value is unboxed and shown as
            // averageText.
            if (j and 114688 != 0L) {
                var averageLiveData: LiveData<*>? = null
                if (monthHandy != null) {
                    averageLiveData = monthHandy.minutesLiveData
                }
                updateLiveDataRegistration(14, averageLiveData)
                averageString = BindingMapper.safeUnbox(if (averageLiveData != null) averageLiveData.value as Int? else null).toString()
            }
        }

        // From here on every block writes views. Each one uses the same mask as the read block
        // that produced its value, so a view is touched only when its inputs changed or a full
        // bind is pending.
        if (j and 99328 != 0L) {
            BindingAdapters.setText(titleText, titleString)
        }
        // 98308 = 98304 + 4, so this runs only on a type change or a full bind. The same
        // membershipType styles three groups of five views, each group given a title, layout,
        // subtitle, icon and value treatment.
        if (j and 98308 != 0L) {
            ViewUtils.bindSelectedTitle(titleText, membershipType)
            ViewUtils.bindSelectedLayout(rootLayout, membershipType)
            ViewUtils.bindSelectedSubtitle(subtitleText, membershipType)
            ViewUtils.bindSelectedIcon(membershipType, iconImage)
            ViewUtils.bindSelectedValue(valueText, membershipType)
            ViewUtils.bindSelectedTitle(footerSubText, membershipType)
            ViewUtils.bindSelectedLayout(actionLayout, membershipType)
            ViewUtils.bindSelectedSubtitle(actionText, membershipType)
            ViewUtils.bindSelectedIcon(membershipType, actionIcon)
            ViewUtils.bindSelectedValue(extraText, membershipType)
            ViewUtils.bindSelectedTitle(extraSubText, membershipType)
            ViewUtils.bindSelectedLayout(extraLayout, membershipType)
            ViewUtils.bindSelectedSubtitle(extraValueText, membershipType)
            ViewUtils.bindSelectedIcon(membershipType, extraIcon)
            ViewUtils.bindSelectedValue(extraTitleText, membershipType)
        }
        if (j and 98320 != 0L) {
            BindingAdapters.setText(subtitleText, subtitleString)
        }
        // Picks the status text by plan. "yearly" puts the yearly offer price into its template,
        // "monthly" puts in the monthly price, and any other value, including null, uses a fixed
        // string. The placeholder is replaced as the literal text "originPrice", not as a format
        // argument.
        if (j and 103172 != 0L) {
            val textView: TextView = statusText
            val text: String
            if (membershipType == "yearly") {
                val string3 = textView.context.getString(2132018485)
                text = string3.replace("originPrice", originPrice!!)
            } else if (membershipType == "monthly") {
                val string3 = textView.context.getString(2132018484)
                text = string3.replace("originPrice", monthlyOriginPrice!!)
            } else {
                text = textView.context.getString(2132018483)
            }
            textView.text = text
        }
        if (j and 106496 != 0L) {
            // Only "Active" and "Canceled" show the expiry text. Any other status, including null,
            // sets it to GONE, so it takes no layout space.
            detailText.visibility = if (arrayOf("Active", "Canceled").contains(status)) View.VISIBLE else View.GONE
            val constraint: View = noteLayout
            // The four named statuses share one background and a no-op click listener. Any other
            // value, including null, gets a different background, and the click listener set on an
            // earlier pass is left as it was.
            when (status) {
                "Canceled" -> {
                    constraint.background = ContextCompat.getDrawable(constraint.context, 2131232139)
                    MessagesUtils.setClickListener(constraint, IgnoreViewAction.NO_OP::invoke)
                }

                "Deferred" -> {
                    constraint.background = ContextCompat.getDrawable(constraint.context, 2131232139)
                    MessagesUtils.setClickListener(constraint, IgnoreViewAction.NO_OP::invoke)
                }

                "Pending" -> {
                    constraint.background = ContextCompat.getDrawable(constraint.context, 2131232139)
                    MessagesUtils.setClickListener(constraint, IgnoreViewAction.NO_OP::invoke)
                }

                "Active" -> {
                    constraint.background = ContextCompat.getDrawable(constraint.context, 2131232139)
                    MessagesUtils.setClickListener(constraint, IgnoreViewAction.NO_OP::invoke)
                }

                else -> {
                    constraint.background = ContextCompat.getDrawable(constraint.context, 2131232158)
                }
            }
        }
        if (j and 100352 != 0L) {
            BindingAdapters.setText(detailText, detailString)
        }
        // Both price views get the sale price, regular price and type together. That is why the
        // read blocks for slots 0, 2 and 3 all run on this mask.
        if (j and 98317 != 0L) {
            ViewUtils.bindPriceText(startText, salePrice, price, membershipType)
            ViewUtils.bindPriceText(footerText, salePrice, price, membershipType)
        }
        if (j and 98368 != 0L) {
            BindingAdapters.setText(durationText, durationString)
        }
        if (j and 98432 != 0L) {
            BindingAdapters.setText(totalText, totalString)
        }
        if (j and 114688 != 0L) {
            BindingAdapters.setText(averageText, averageString)
        }
        // 98306 = 98304 + 2, which is the slot 1 seconds value.
        if (j and 98306 != 0L) {
            BindingAdapters.setText(maxText, maxString)
        }
        // 98316 = 98304 + 8 + 4, so this runs when the price or the type changes.
        if (j and 98316 != 0L) {
            val textView: TextView = monthText
            // The struck-through price is hidden after 2024-12-25
            if (LocalDate.now().compareTo(LocalDate.parse("2024-12-25")) > 0) {
                textView.visibility = View.INVISIBLE
            } else {
                // A monthly plan with a blank price shows an empty string. A type other than the
                // three listed leaves the text as it was, but the paint flag below is still
                // applied.
                when (membershipType) {
                    "monthly" -> textView.text = if (price!!.isBlank()) "" else textView.context.getString(R.string.title_subscription_month) + price
                    "lifetime" -> textView.text = textView.context.getString(R.string.title_subscription_lifetime) + price
                    "yearly" -> textView.text = textView.context.getString(R.string.title_subscription_year) + price
                }
                // ORing the flag into the current paintFlags keeps any other flags the view
                // already had.
                textView.paintFlags = textView.paintFlags or 16
            }
        }
        // 98816 = 98304 + 512, which is slot 9. This setText runs after bindSelectedSubtitle has
        // styled actionText earlier in the same pass.
        if (j and 98816 != 0L) {
            BindingAdapters.setText(actionText, monthlyOriginPrice)
        }
        if (j and 102400 != 0L) {
            BindingAdapters.setText(extraSubText, originPriceText)
        }
        // 98336 = 98304 + 32, which is slot 5. It writes the price value that was read through
        // that second registration.
        if (j and 98336 != 0L) {
            BindingAdapters.setText(extraValueText, extraValueString)
        }
    }

    /**
     * Returns true whenever any bit is set, including right after invalidateAll has set 65536 and
     * before the rebind has run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Runs after DetailBinding's constructor has filled the properties. It clears the tag on each
     * bound view and on the root layout in slot 0. It then sets the root tag and calls
     * invalidateAll, so a first full bind is queued.
     */
    init {
        this.titleText.setTag(null)
        this.rootLayout.setTag(null)
        this.subtitleText.setTag(null)
        this.iconImage.setTag(null)
        this.valueText.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.statusText.setTag(null)
        this.detailText.setTag(null)
        this.startText.setTag(null)
        this.durationText.setTag(null)
        this.totalText.setTag(null)
        this.averageText.setTag(null)
        this.maxText.setTag(null)
        this.noteLayout.setTag(null)
        this.monthText.setTag(null)
        this.footerText.setTag(null)
        this.footerSubText.setTag(null)
        this.actionLayout.setTag(null)
        this.actionText.setTag(null)
        this.actionIcon.setTag(null)
        this.extraText.setTag(null)
        this.extraSubText.setTag(null)
        this.extraLayout.setTag(null)
        this.extraValueText.setTag(null)
        this.extraIcon.setTag(null)
        this.extraTitleText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Assigns 65536 rather than ORing it. Because every write mask in executeBindings contains
     * 65536, the next pass re-reads and rewrites all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 65536
        }
        requestRebind()
    }

    /**
     * Index n is the registration slot and sets bit 1 shl n. For example, index 12 sets 4096,
     * which matches the masks 103181, 103172 and 102400, so the type, the offer prices, the status
     * text and extraSubText are all refreshed. Only fieldId 0 marks anything dirty. Any other
     * fieldId, or an index outside 0 to 14, returns false and leaves the flags unchanged.
     */
    override fun onFieldChange(index: Int, fieldId: Int, obj: Any?): Boolean {
        var flag = true
        when (index) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                } else flag = false
                return flag
            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                } else flag = false
                return flag
            }

            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                } else flag = false
                return flag
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                } else flag = false
                return flag
            }

            4 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 16L }
                } else flag = false
                return flag
            }

            5 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 32L }
                } else flag = false
                return flag
            }

            6 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 64L }
                } else flag = false
                return flag
            }

            7 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 128L }
                } else flag = false
                return flag
            }

            8 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 256L }
                } else flag = false
                return flag
            }

            9 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 512L }
                } else flag = false
                return flag
            }

            10 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1024L }
                } else flag = false
                return flag
            }

            11 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2048L }
                } else flag = false
                return flag
            }

            12 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4096L }
                } else flag = false
                return flag
            }

            13 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 8192L }
                } else flag = false
                return flag
            }

            14 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 16384L }
                } else flag = false
                return flag
            }

            else -> return false
        }
    }

    /**
     * viewIndexMap places each listed view id at a slot from 26 to 91. These slots must stay below
     * the 92 requested in the public constructor, and must match the os indices read by the
     * private constructor, such as 84 and 91.
     */
    companion object {
        @JvmField
        val viewIndexMap: SparseIntArray = SparseIntArray()

        /**
         * Filled once, when the companion object is initialized, before any binding is created.
         * Each id maps to exactly one slot.
         */
        init {
            viewIndexMap.put(R.id.sub_view_product_title, 26)
            viewIndexMap.put(R.id.sub_view_detail, 27)
            viewIndexMap.put(R.id.view_spinner, 28)
            viewIndexMap.put(R.id.view_stats, 29)
            viewIndexMap.put(R.id.stats_monitor_start, 30)
            viewIndexMap.put(R.id.stats_monitor_artwork, 31)
            viewIndexMap.put(R.id.stats_monitor_chart, 32)
            viewIndexMap.put(R.id.stats_monitor_artwork_lottie, 33)
            viewIndexMap.put(R.id.stats_monitor_chart_lottie, 34)
            viewIndexMap.put(R.id.stats_monitor_max, 35)
            viewIndexMap.put(R.id.stats_monitor_legend_available, 36)
            viewIndexMap.put(R.id.stats_monitor_legend_following, 37)
            viewIndexMap.put(R.id.stats_monitor_legend_maxline, 38)
            viewIndexMap.put(R.id.view_stats_paywall, 39)
            viewIndexMap.put(R.id.stats_paywall_title, 40)
            viewIndexMap.put(R.id.stats_paywall_retry, 41)
            viewIndexMap.put(R.id.stats_paywall_lottie, 42)
            viewIndexMap.put(R.id.stats_paywall_image, 43)
            viewIndexMap.put(R.id.stats_paywall_msg, 44)
            viewIndexMap.put(R.id.stats_paywall_note, 45)
            viewIndexMap.put(R.id.stats_paywall_layout, 46)
            viewIndexMap.put(R.id.stats_paywall_action, 47)
            viewIndexMap.put(R.id.stats_paywall_chart, 48)
            viewIndexMap.put(R.id.stats_paywall_release, 49)
            viewIndexMap.put(R.id.stats_paywall_reminder, 50)
            viewIndexMap.put(R.id.stats_paywall_loading, 51)
            viewIndexMap.put(R.id.stats_paywall_details, 52)
            viewIndexMap.put(R.id.view_video, 53)
            viewIndexMap.put(R.id.video_start, 54)
            viewIndexMap.put(R.id.video_average, 55)
            viewIndexMap.put(R.id.stats_monitor_end, 56)
            viewIndexMap.put(R.id.video_duration, 57)
            viewIndexMap.put(R.id.video_following, 58)
            viewIndexMap.put(R.id.video_year, 59)
            viewIndexMap.put(R.id.video_month_middle, 60)
            viewIndexMap.put(R.id.video_year_first, 61)
            viewIndexMap.put(R.id.video_year_last, 62)
            viewIndexMap.put(R.id.video_month_first, 63)
            viewIndexMap.put(R.id.stats_monitor_date, 64)
            viewIndexMap.put(R.id.view_video_loading, 65)
            viewIndexMap.put(R.id.video_loading_progress, 66)
            viewIndexMap.put(R.id.video_loading_layout, 67)
            viewIndexMap.put(R.id.video_loading_start, 68)
            viewIndexMap.put(R.id.video_loading_average, 69)
            viewIndexMap.put(R.id.video_loading_previous_end, 70)
            viewIndexMap.put(R.id.video_loading_previous_average, 71)
            viewIndexMap.put(R.id.video_loading_previous_start, 72)
            viewIndexMap.put(R.id.video_loading_layout_line, 73)
            viewIndexMap.put(R.id.video_loading_action, 74)
            viewIndexMap.put(R.id.video_loading_release, 75)
            viewIndexMap.put(R.id.video_loading_reminder, 76)
            viewIndexMap.put(R.id.video_loading_seperator, 77)
            viewIndexMap.put(R.id.video_loading_legend, 78)
            viewIndexMap.put(R.id.video_loading_chart, 79)
            viewIndexMap.put(R.id.video_comment, 80)
            viewIndexMap.put(R.id.stats_monitor_period, 81)
            viewIndexMap.put(R.id.sub_view_duration, 82)
            viewIndexMap.put(R.id.subscription_action_text, 83)
            viewIndexMap.put(R.id.table_head_duration, 84)
            viewIndexMap.put(R.id.view_subscription_extra, 85)
            viewIndexMap.put(R.id.subscription_action_layout, 86)
            viewIndexMap.put(R.id.subscription_extra_upgrade_text, 87)
            viewIndexMap.put(R.id.subscription_extra_text, 88)
            viewIndexMap.put(R.id.subscription_action_subtext, 89)
            viewIndexMap.put(R.id.subscription_extra_upgrade_subtext, 90)
            viewIndexMap.put(R.id.table_head_value, 91)
        }
    }
}
