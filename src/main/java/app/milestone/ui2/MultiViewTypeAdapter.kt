/*
 * Shows one kind of settings or report item per adapter instance: languages, user profiles, stress
 * triggers, work intensity, theme colors or theme stickers. The viewType given at construction
 * picks both the layout inflated in onCreateViewHolder and the binding code in onBindViewHolder.
 * The two when blocks must stay in step, and the submitted list must hold only the matching data
 * class, or the casts fail. Row clicks go through ViewUtils.setOnClick or a plain listener to
 * handler objects that receive the holder and the item.
 */
package app.milestone.ui2

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiCallback
import app.dispatch2.DispatchLambda
import app.messages.ViewUtils
import app.ui.binding.SelveLinStressItemBinding
import app.ui.binding.LanguageItemBinding
import app.ui.binding.LanguageItemBinding2
import app.ui.binding.ThemePickerBaseBinding
import app.ui.binding.ThemeColorBinding
import app.ui.binding.ThemeStickerItemBinding
import app.ui.binding.ThemeStickerBinding
import app.ui.binding.UserProfileBinding2
import app.ui.binding.WorkIntensityItemBaseBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem
import com.brivotra.android.milestone.model.LanguageData
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.ThemeStickerData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.WorkIntensityItemData
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.setting.SettingActivity

/**
 * viewType is a fixed mode for the whole adapter, not a per-row type; getItemViewType is not
 * overridden, so RecyclerView reports the same type for every row.
 */
class MultiViewTypeAdapter(diffCallback: DiffUtil.ItemCallback<Any>, val viewType: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The no-argument form sets up the work intensity list (mode 3) with DEFAULT_DIFF.
     */
    constructor() : this(DEFAULT_DIFF, 3)

    /**
     * Reads back the binding that onCreateViewHolder mode 3 stored in ActionViewHolder.adapter and
     * sets its item; a holder from any other branch fails the cast.
     */
    private fun bindWorkIntensityItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item: WorkIntensityItemBaseBinding =
            (holder as ActionViewHolder).adapter as WorkIntensityItemBaseBinding
        val data: WorkIntensityItemData = getItem(position) as WorkIntensityItemData
        item.item = data

    }

    /**
     * Diff callbacks for callers to pass in, each an ItemDiffCallback built with its own mode
     * number.
     */
    companion object {
        val LANGUAGE_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(3)
        val THEME_COLOR_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(12)
        val WORK_INTENSITY_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(16)
        val DEFAULT_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(18)

        val USER_INFO_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(25)
        val STRESS_TRIGGER_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(26)
    }

    /**
     * Binds mode 4 rows and attaches a click handler that gets both the holder and the color item.
     */
    private fun bindThemeColorItem(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ThemeColorBinding =
            (holder as BindingViewHolder3).binding as ThemeColorBinding
        val item: ThemeColorData = currentList[position] as ThemeColorData
        binding.themeColor = item
        ViewUtils.setOnClick(binding.root, DispatchLambda(25, holder, item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                var viewHolder = holder as PlanViewHolder
                val item: LanguageData = this.currentList[position] as LanguageData
                (viewHolder.binding as LanguageItemBinding2).language = item
                val context = viewHolder.binding.root.context
                // The row's context must be a SettingActivity, so this mode works only inside that
                // screen.
                var configuration: Configuration = (context as SettingActivity).resources.configuration
                // Uses the first configured locale when MiscUtils reports a non-blank language for
                // it, otherwise the second one.
                var locale = configuration.getLocales().get(
                    (if (!MiscUtils.getLocaleLanguage(configuration, 0).isNullOrBlank()) 0 else 1)
                )

                // Only the language part is compared: for an item locale "pt-BR" and a current
                // locale printing as "pt_BR", both sides give "pt", so the flag shows.
                val language = item.locale.split("-")
                var languageCode: String? = language[0]

                if (languageCode == locale.toString().split("_")[0]) {
                    viewHolder.binding.flagView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, unlike GONE, keeps the flag's space in the layout.
                    viewHolder.binding.flagView.visibility = View.INVISIBLE
                }
                // The handler receives the locale and configuration computed above, so it uses
                // their values from bind time, not from click time.
                viewHolder.binding.root.setOnClickListener(
                    ClickHandler(
                        item,
                        locale,
                        configuration,
                        viewHolder,
                        viewHolder.adapter,
                        0
                    )
                )

            }

            1 -> {
                val binding: UserProfileBinding2 =
                    (holder as BindingViewHolder).binding
                val item: UserInfo = currentList[position] as UserInfo
                binding.user = item
                // An analytics instance is fetched on each bind and handed to the click callback
                // along with the holder and the user.
                val analytics = FirebaseAnalytics.getInstance(binding.root.context)

                ViewUtils.setOnClick(binding.root, UiCallback(15, analytics, holder, item))
            }

            2 -> {
                val binding: SelveLinStressItemBinding =
                    (holder as StressTriggerHolder).binding
                val item: SelveLinStressTriggerItem =
                    currentList[position] as SelveLinStressTriggerItem
                // Stress trigger rows only set their data; no click handler is attached.
                binding.stressData = item
            }

            3 -> {
                bindWorkIntensityItem(holder, position)
            }

            4 -> {
                bindThemeColorItem(holder, position)
            }

            else -> {
                // Any viewType other than 0 to 4 lands here and binds sticker rows.
                val binding: ThemeStickerBinding =
                    (holder as TimelineHolder).binding as ThemeStickerBinding
                val item: ThemeStickerData = currentList[position] as ThemeStickerData
                binding.themeSticker = item
                // The container and the action button get separate StickerOpenAction modes, 0 and
                // 1, so each tap runs its own path.
                ViewUtils.setOnClick(
                    binding.itemContainer,
                    StickerOpenAction(holder, item, 0)
                )
                ViewUtils.setOnClick(binding.actionButton, StickerOpenAction(holder, item, 1))

            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the adapter's viewType field; the parameter with the same name is not used.
        return when (this.viewType) {
            0 -> {
                // attachToRoot is false in every branch because RecyclerView attaches the row view
                // itself.
                val binding: LanguageItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.change_language_item_layout,
                    parent,
                    false
                )
                PlanViewHolder(this, binding)
            }

            1 -> {

                val binding: UserProfileBinding2 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.liked_place_item,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }

            2 -> {
                val binding: SelveLinStressItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.daily_care_burnout_trigger_recycler_item_layout,
                    parent,
                    false
                )
                StressTriggerHolder(binding)

            }



            3 -> {
                var binding: WorkIntensityItemBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.report_work_intensity_item_layout,
                    parent,
                    false
                )
                // ActionViewHolder takes only the root view, so the binding is stored in its
                // adapter field right away for bindWorkIntensityItem to read back.
                val holder = binding.root.let {
                    ActionViewHolder(it).apply {
                        adapter = binding
                    }
                }
                holder
            }
            4 -> {
                val binding: ThemePickerBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.theme_shop_color_list_item_layout,
                    parent,
                    false
                )
                BindingViewHolder3(binding)

            }

            else -> {
                val binding: ThemeStickerItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.theme_shop_sticker_list_item_layout,
                    parent,
                    false
                )
                TimelineHolder(binding)


            }

        }


    }

}
