/*
 * Pushes a view model's distortion results into a screen of text and image views, refreshing only
 * the views whose inputs changed. Each observed LiveData is registered under an id. When that
 * LiveData changes, onFieldChange maps the id to one bit of dirtyFlags. executeBindings takes and
 * clears those bits under a lock, then refreshes each view group whose mask overlaps them: the
 * formatted title, the subtitle, the dominant distortion image and text, the second distortion,
 * and the category map views. Bits 64 and 128 are in every mask, and invalidateAll sets 128 to
 * force a full refresh.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import binding.BindingMapper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import app.chatbot.prompt.AppUtils

/**
 * Takes the bound views out of bvs, the array BindingMapper fills from the layout, and hands them
 * to WBaseBinding. Index 0 is the root ScrollView, which is used only in init.
 */
class ThoughtDistortionBinding private constructor(view0: View, bvs: Array<Any?>) : WBaseBinding(null as Any?, view0, bvs[17] as AppCompatButton, bvs[2] as TextView, bvs[1] as TextView, bvs[7] as ImageView, bvs[8] as TextView, bvs[5] as ImageView, bvs[6] as TextView, bvs[3] as ImageView, bvs[4] as TextView, bvs[15] as AppCompatButton) {
    // Bit set of bound values that still have to be pushed to the views.
    var dirtyFlags: Long = 0

    /**
     * Reads 18 view slots from the layout. Views without a binding expression land at the indexes
     * listed in sViewsWithIds.
     */
    constructor(view: View) : this(view, BindingMapper.mapBindings(view, 18, null, sViewsWithIds))

    /**
     * Clears the tags on the bound views before setRootTag tags the root, then schedules the first
     * binding. invalidateAll replaces the -1 with 128, which every mask in executeBindings
     * contains, so the first pass refreshes every view.
     */
    init {
        dirtyFlags = -1
        titleText.tag = null
        subtitleText.tag = null
        dominantImage.tag = null
        dominantText.tag = null
        secondImage.tag = null
        secondText.tag = null
        mapImage.tag = null
        mapText.tag = null
        (bvs[0] as ScrollView).tag = null
        setRootTag(view0)
        invalidateAll()
    }

    /**
     * Bit 128 is in every mask of executeBindings, so the next pass recomputes and writes all
     * views. The lock matches every other writer of dirtyFlags.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128
        }
        requestRebind()
    }

    /**
     * Bits 1, 8 and 16 are the three title arguments, 2 is the subtitle's, 4 is the dominant
     * distortion and 32 is the second distortion; 64 and 128 are in every mask. Example: a change
     * to anxietyCause sets 32. Since 32 and 217 is 0, the title is left alone, while 32 and 224 is
     * nonzero, so the second image and text are refreshed.
     */
    public override fun executeBindings() {
        val l: Long
        // Reading and clearing the flags in one locked step means a change that arrives during
        // binding sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            l = dirtyFlags
            dirtyFlags = 0
        }
        val renviNoViewModel0 = viewModel
        val string1: String?
        var string2: String? = null
        val string3: String?
        val string4: String?
        val map0: Map<*, *>?
        if ((l and 255.toLong()) != 0L) {
            // A change to any one title argument rebuilds the whole title, because all three are
            // formatted into one resource string.
            if ((l and 217L) != 0L) {
                var liveData0: LiveData<*>? = null
                var liveData1: LiveData<*>? = null
                var liveData2: LiveData<*>? = null
                if (renviNoViewModel0 != null) {
                    liveData1 = renviNoViewModel0.localizedAnxietyThought
                    liveData2 = renviNoViewModel0.localizedAnxietyCause
                    liveData0 = renviNoViewModel0.localizedLifeArea
                }
                // These ids are the ones onFieldChange maps back to bits: 0 to 1, 3 to 8, and 4 to
                // 16.
                updateLiveDataRegistration(0, liveData1)
                updateLiveDataRegistration(3, liveData2)
                updateLiveDataRegistration(4, liveData0)
                val s2 = if (liveData1 != null) liveData1.value as String? else null
                val s3 = if (liveData2 != null) liveData2.value as String? else null
                val s4 = if (liveData0 != null) liveData0.value as String? else null
                // The thought, cause and life area fill the resource's format arguments in that
                // order.
                string1 = titleText.resources.getString(2132017270, s2, s3, s4)
            } else {
                string1 = null
            }
            // categoryChips is read as a plain field and never observed, so it refreshes only with
            // bit 64 or 128.
            if ((l and 192L) != 0L && renviNoViewModel0 != null) {
                map0 = renviNoViewModel0.categoryChips
            } else {
                map0 = null
            }
            if ((l and 194L) != 0L) {
                val liveData3 = if (renviNoViewModel0 != null) renviNoViewModel0.localizedAnxietyThought else null
                // Registering localizedAnxietyThought again under id 1 lets its changes set bit 2
                // for the subtitle, separate from bit 1 for the title.
                updateLiveDataRegistration(1, liveData3)
                val s5 = if (liveData3 != null) liveData3.value as String? else null
                string4 = subtitleText.resources.getString(2132017271, s5)
            } else {
                string4 = null
            }
            if ((l and 196L) != 0L) {
                val liveData4 = if (renviNoViewModel0 != null) renviNoViewModel0.anxietyThought else null
                updateLiveDataRegistration(2, liveData4)
                string3 = if (liveData4 != null) liveData4.value as String? else null
            } else {
                string3 = null
            }
            // string2 stays null when the view model or its LiveData is absent, and also when bit
            // 32 is clear. It is read only under the same mask below.
            if ((l and 224L) != 0L) {
                val liveData5 = if (renviNoViewModel0 != null) renviNoViewModel0.anxietyCause else null
                updateLiveDataRegistration(5, liveData5)
                if (liveData5 != null) {
                    string2 = liveData5.value as String?
                }
            }
        } else {
            string1 = null
            string3 = null
            string4 = null
            map0 = null
        }
        if ((l and 217L) != 0L) {
            TextViewBindingAdapter.setText(titleText, string1)
        }
        if ((l and 194L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, string4)
        }
        if ((l and 196L) != 0L) {
            // Exact, case-sensitive text matches pick the image. A null or unlisted distortion
            // gets the same fallback image.
            if (string3 != null) {
                when (string3) {
                    "Perfectionism" -> MiscUtils.setImageFromResource(dominantImage, 2131232398)
                    "Magnifier" -> MiscUtils.setImageFromResource(dominantImage, 2131232373)
                    "Apocalypse Now" -> MiscUtils.setImageFromResource(dominantImage, 2131232367)
                    "Tunnel Vision" -> MiscUtils.setImageFromResource(dominantImage, 2131232379)
                    "Full of Lucky Thoughts" -> MiscUtils.setImageFromResource(dominantImage, 2131232364)
                    "Low self-esteem" -> MiscUtils.setImageFromResource(dominantImage, 2131232397)
                    "Lack of motivation" -> MiscUtils.setImageFromResource(dominantImage, 2131232396)
                    "Failed experiences" -> MiscUtils.setImageFromResource(dominantImage, 2131232394)
                    "Neutral Thinking" -> MiscUtils.setImageFromResource(dominantImage, 2131232362)
                    "Lack of coping skills" -> MiscUtils.setImageFromResource(dominantImage, 2131232395)
                    "Always/Never Land" -> MiscUtils.setImageFromResource(dominantImage, 2131232375)
                    "Feelings are Facts" -> MiscUtils.setImageFromResource(dominantImage, 2131232369)
                    "Self-Labeling" -> MiscUtils.setImageFromResource(dominantImage, 2131232371)
                    "Me, Myself, and I" -> MiscUtils.setImageFromResource(dominantImage, 2131232377)
                    "Black-or-White" -> MiscUtils.setImageFromResource(dominantImage, 2131232365)
                    "Uncertain future" -> MiscUtils.setImageFromResource(dominantImage, 2131232399)
                    "The issue is outside." -> MiscUtils.setImageFromResource(dominantImage, 2131232364)
                    else -> MiscUtils.setImageFromResource(dominantImage, 2131232363)
                }
            } else MiscUtils.setImageFromResource(dominantImage, 2131232363)
            // The text is bound even when the image used the fallback.
            AppUtils.bindText(dominantText, string3)
        }
        if ((l and 224L) != 0L) {
            AppUtils.bindImage(string2, secondImage)
            AppUtils.bindText(secondText, string2)
        }
        if ((l and 192L) != 0L) {
            AppUtils.bindMapImage(mapImage, map0)
            AppUtils.bindMapText(mapText, map0)
        }
    }

    /**
     * True while any bit, including the one set by invalidateAll, is still waiting for
     * executeBindings.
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
     * i is the id given to updateLiveDataRegistration. Unknown ids return false and mark nothing.
     */
    public override fun onFieldChange(i: Int, i1: Int, objectRef: Any?): Boolean {
        // Ids map to bits as follows: 0 to 1, 1 to 2, 2 to 4, 3 to 8, 4 to 16, and 5 to 32.
        when (i) {
            0 -> return onChangeTitleFirstArg(objectRef as LiveData<*>?, i1)
            1 -> return onChangeSubtitleArg(objectRef as LiveData<*>?, i1)
            2 -> return onChangeDominantDistortion(objectRef as LiveData<*>?, i1)
            3 -> return onChangeTitleSecondArg(objectRef as LiveData<*>?, i1)
            4 -> return onChangeTitleThirdArg(objectRef as LiveData<*>?, i1)
            5 -> return onChangeSecondDistortion(objectRef as LiveData<*>?, i1)
        }
        return false
    }

    /**
     * Each onChange handler marks its bit only when the field id i is 0, then returns true. Any
     * other id returns false and leaves dirtyFlags unchanged. Bit 1 refreshes only the title.
     */
    private fun onChangeTitleFirstArg(objectLiveData: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 8 refreshes only the title.
     */
    private fun onChangeTitleSecondArg(p0: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 16 refreshes only the title.
     */
    private fun onChangeTitleThirdArg(p0: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 2 refreshes only the subtitle.
     */
    private fun onChangeSubtitleArg(p0: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 4 refreshes the dominant image and text.
     */
    private fun onChangeDominantDistortion(p0: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 32 refreshes the second image and text.
     */
    private fun onChangeSecondDistortion(p0: LiveData<*>?, i: Int): Boolean {
        return if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32
            }
            true
        } else {
            false
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Gives the layout ids of views without a binding expression their slots in bvs, indexes 9
         * through 17. mapBindings reads this table.
         */
        init {
            sViewsWithIds.put(R.id.distortionSecond, 9 as Int)
            sViewsWithIds.put(R.id.svDistortions, 10 as Int)
            sViewsWithIds.put(R.id.distortionYouOnPriority, 11 as Int)
            sViewsWithIds.put(R.id.distortion, 12 as Int)
            sViewsWithIds.put(R.id.distortionFirst, 13 as Int)
            sViewsWithIds.put(R.id.main, 14 as Int)
            sViewsWithIds.put(R.id.tvDominantDistortionType, 15 as Int)
            sViewsWithIds.put(R.id.tvDominantDistortionSubtitle, 16 as Int)
            sViewsWithIds.put(R.id.btnNext, 17 as Int)
        }
    }
}
