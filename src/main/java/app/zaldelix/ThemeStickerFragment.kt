/*
 * Shows a fixed list of twelve theme stickers in a RecyclerView, flagging the one whose key
 * matches the view model's current sticker. onAttach stores the context, onCreateView inflates the
 * data-binding layout and builds the view model and analytics from that context, and onViewCreated
 * then creates the adapter and submits the list. The order matters: mContext must be set before
 * onCreateView and binding before onViewCreated, and the fragment lifecycle calls them in that
 * order. The flags are computed once per view creation, so nothing here refreshes them when the
 * current sticker changes later.
 */
package app.zaldelix

import app.milestone.ui2.MultiViewTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.ActionPlanBindingBase
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ThemeStickerData
import app.messages.ViewUtils

class ThemeStickerFragment : Fragment() {

    /* ------------------------------------------------------------------ */
    /* DEPENDENCIES                                                       */
    /* ------------------------------------------------------------------ */

    private lateinit var mContext: Context

    /**
     * Assigned in onCreateView; reading it before that runs throws an uninitialized-property
     * exception.
     */
    private lateinit var binding: ActionPlanBindingBase

    /**
     * The viewModels delegate creates the instance lazily on first access, scoped to this
     * fragment, so it survives configuration changes.
     */
    private val viewModel: ZaldeLixViewModel by viewModels()

    /**
     * Public and lateinit; set in onCreateView from the attached context and not read again in
     * this class.
     */
    lateinit var analytics: FirebaseAnalytics

    /* ------------------------------------------------------------------ */
    /* LIFECYCLE                                                          */
    /* ------------------------------------------------------------------ */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_theme_sticker_list,
            container,
            false,
        )


        // Touches the lazy view model so it is created here
        viewModel
        // Any LiveData the layout binds is observed against the view's lifecycle, so observers
        // stop when the view is destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Relies on mContext, which onAttach has already set by this point in the lifecycle.
        analytics = FirebaseAnalytics.getInstance(mContext)

        return binding.root

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for resource lookups and analytics; nothing in this class clears it.
        this.mContext = context
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            ViewUtils.setClickListener(
                saveButton,
            ) {}

            // -------- RecyclerView Setup

            MultiViewTypeAdapter(
                MultiViewTypeAdapter.STRESS_TRIGGER_DIFF,
                5,
            ).also {

                recyclerView.adapter = it

                // Entries appear in this order; each flag is true only when currentSticker's value
                // equals the literal key exactly, so a null value leaves all twelve false.
                // Example: a value of "Moon" marks only the seventh entry. Keys are fixed English
                // strings while titles come from resources, so selection does not depend on
                // locale.
                val list = listOf(
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.demian),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Demian"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.plant),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Plant"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.nailed_it),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "You nailed it."
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.duckbae),
                        "by. Paper Lantern",
                        viewModel.currentSticker.value == "Duckbae"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.zombie),
                        "by.Morgan",
                        viewModel.currentSticker.value == "Zombie"
                    ),
                    ThemeStickerData(
                        "",
                        getString(R.string.ponpon),
                        "by. Kite Works",
                        viewModel.currentSticker.value == "Ponpon"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.moon),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Moon"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.pic),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "A piece of Cake"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.super_nova),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Super Nova"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.evolution),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Evolution"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.magician),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Time Magician"
                    ),
                    ThemeStickerData(
                        "",
                        mContext.getString(R.string.fine),
                        "by.Sunbeam Studio",
                        viewModel.currentSticker.value == "Will be fine"
                    ),
                )
                // The whole list is handed over in one call each time the view is created.
                it.submitList(list)

            }

        }

    } // END VIEW CREATED

}
