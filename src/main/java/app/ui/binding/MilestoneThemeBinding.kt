/*
 * Binds a theme screen's views to a view model. executeBindings reads the view model's values and
 * picks a label style for the action button. It also shows a help text with an emphasized phrase
 * for some themes, and passes the theme title to the image and text views. The only shared state
 * is the dirty-bit word mDirtyFlags: change handlers and invalidateAll set bits, and
 * executeBindings takes and clears the whole word under a lock before choosing which sections to
 * redo. The constructor maps 32 views from the root, then calls invalidateAll so the first pass
 * binds everything.
 */
package app.ui.binding

import app.binding.adapter.BindingAdapters
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.f0_2
import com.facebook.appevents.h_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import binding.BindingMapper
import app.ui.widgets.ExternalLinkSpan
import androidx.core.content.ContextCompat

/**
 * Each bit of mDirtyFlags marks a changed part: the five change handlers set 0x1, 0x2, 0x4, 0x8
 * and 0x10, and invalidateAll sets 0x40. The field starts at -0x1, with every bit set, so no
 * section is skipped before the first pass.
 */
class MilestoneThemeBinding : BaseViewBinding {

    // ==============================
    // 변수 선언
    // ==============================

    @JvmField
    var mDirtyFlags: Long = -0x1

    // 오버라이딩
    public override fun executeBindings() {
        // The flags are copied and reset to zero inside one lock. A handler that sets a bit while
        // views are being updated leaves it for the next pass instead of having it wiped.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The view model is read once into a local, so every section of this pass sees the same
        // object.
        val viewModel = mViewModel
        // These locals keep their defaults, false and null, whenever the block that reads them is
        // skipped, so later sections never reuse a value from an earlier pass.
        var viewModelIsNewTheme = false
        var viewModelIsThemeSoldOut = false
        var viewModelIsWaitFree = false
        var viewModelIsMainTheme: String? = null
        var viewModelThemeUsedIn: String? = null
        // 0x7f covers bits 0x1 through 0x40, so the reading step is skipped only when none of
        // those bits is set.
        if ((dirtyFlags and 0x7fL) != 0L) {

            // 0x6f is every bit except 0x10, so a pass flagged only 0x10 skips reading these four
            // values and also skips the label and image sections below.
            if ((dirtyFlags and 0x6fL) != 0L) {
                val viewModelIsNewThemeLiveData: f0_2<*>?
                val viewModelIsThemeSoldOutLiveData: f0_2<*>?
                val viewModelIsWaitFreeLiveData: f0_2<*>?
                val viewModelIsMainThemeLiveData: f0_2<*>?
                if (viewModel != null) {
                    // All four sources come from the same null check, so they are either all read
                    // or all null.
                    viewModelIsNewThemeLiveData = viewModel.isNewTheme
                    viewModelIsThemeSoldOutLiveData = viewModel.isThemeSoldOut
                    viewModelIsWaitFreeLiveData = viewModel.isWaitFree
                    viewModelIsMainThemeLiveData = viewModel.themeTitle
                } else {
                    viewModelIsNewThemeLiveData = null
                    viewModelIsThemeSoldOutLiveData = null
                    viewModelIsWaitFreeLiveData = null
                    viewModelIsMainThemeLiveData = null
                }
                // Slots 0 to 3 are registered with the sources just read, or with null when there
                // is no view model, before any value is taken from them.
                updateLiveDataRegistration(0, viewModelIsNewThemeLiveData)
                updateLiveDataRegistration(1, viewModelIsThemeSoldOutLiveData)
                updateLiveDataRegistration(2, viewModelIsWaitFreeLiveData)
                updateLiveDataRegistration(3, viewModelIsMainThemeLiveData)

                // Each value comes from d() and is cast; a value of any other type throws
                // ClassCastException here.
                val isNewThemeValue = viewModelIsNewThemeLiveData?.d() as Boolean?
                val isThemeSoldOutValue = viewModelIsThemeSoldOutLiveData?.d() as Boolean?
                val isWaitFreeValue = viewModelIsWaitFreeLiveData?.d() as Boolean?
                viewModelIsMainTheme = viewModelIsMainThemeLiveData?.d() as String?

                viewModelIsNewTheme = BindingMapper.safeUnbox(isNewThemeValue)
                viewModelIsThemeSoldOut = BindingMapper.safeUnbox(isThemeSoldOutValue)
                viewModelIsWaitFree = BindingMapper.safeUnbox(isWaitFreeValue)
            }

            // 0x70 holds 0x10, 0x20 and 0x40. For example, a pass with only 0x10 set runs this
            // block and the usedIn text at the end, and nothing else.
            if ((dirtyFlags and 0x70L) != 0L) {
                val viewModelThemeUsedInLiveData: f0_2<*>?
                if (viewModel != null) {
                    viewModelThemeUsedInLiveData = viewModel.themeUsedIn
                } else {
                    viewModelThemeUsedInLiveData = null
                }
                updateLiveDataRegistration(4, viewModelThemeUsedInLiveData)

                // Without a view model the text stays null, and that null is what bindText
                // receives at the end.
                if (viewModelThemeUsedInLiveData != null) {
                    viewModelThemeUsedIn = viewModelThemeUsedInLiveData.d() as String?
                }
            }
        }

        // Worked case: with flags 0x1, 0x1 and 0x6f is 0x1, so the button label is redone, while
        // 0x1 and 0x68 is 0, so the images and help text are left alone.
        if ((dirtyFlags and 0x6fL) != 0L) {
            // 레이블 View 설정하기
            val textView = actionButton
            // 테마 타입 설정
            var themeType = "Demian" // 기본값
            // 기본 테마가 아닌 경우
            if (viewModelIsMainTheme != null && viewModelIsMainTheme != textView.context.getString(R.string.label_theme_default)) {
                // The first check that returns true picks the type. A null title, the default
                // label, or a title matching no check leaves "Demian". Below, only "Demian",
                // "Color-full" and "Ponpon" are compared, so every other type takes the same path.
                themeType = when {
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_plant, viewModelIsMainTheme) -> "Plant"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_you_nailed_it, viewModelIsMainTheme) -> "You nailed it."
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_mouth, viewModelIsMainTheme) -> "Mouth"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_zombie, viewModelIsMainTheme) -> "Zombie"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_moon, viewModelIsMainTheme) -> "Moon"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_a_piece_of_cake, viewModelIsMainTheme) -> "A piece of Cake"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_x, viewModelIsMainTheme) -> "Super Nova"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_evolution, viewModelIsMainTheme) -> "Evolution"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_time_magician, viewModelIsMainTheme) -> "Time Magician"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_will_be_fine, viewModelIsMainTheme) -> "Will be fine"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_ponpon, viewModelIsMainTheme) -> "Ponpon"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_color_full, viewModelIsMainTheme) -> "Color-full"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_parasite, viewModelIsMainTheme) -> "Parasite"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_lala_lands, viewModelIsMainTheme) -> "LaLa Lands"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_about_time, viewModelIsMainTheme) -> "About Time"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_prada, viewModelIsMainTheme) -> "The Devil Wears Prad@"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_blade_runner, viewModelIsMainTheme) -> "Blade Runner Midnight"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_squid_game, viewModelIsMainTheme) -> "Colors of Squid Game"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_amadeus, viewModelIsMainTheme) -> "Amadeus"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_insideout, viewModelIsMainTheme) -> "Inside Out Colors"
                    MiscUtils.isButtonTextResource(textView, R.string.label_theme_coffee_prince, viewModelIsMainTheme) -> "Coffee Prince"
                    else -> "Demian"
                }
            }

            // Themes in this list, and any new theme, never get a start icon; the rest get one
            // unless they are wait-free or sold out.
            val themeLabelStringList = arrayOf(
                    "Demian",
                    "Color-full",
            )
            // Worked case: "Zombie", not new, not wait-free and not sold out falls to the else
            // branch and gets the point text with the infinite icon. The same theme marked new
            // would get the point text with no icon.
            if (themeLabelStringList.contains(themeType) || viewModelIsNewTheme) {
                // Wait-free takes priority over the point style in both branches and always clears
                // the start icon.
                if (viewModelIsWaitFree) {
                    textView.text = textView.context.getString(R.string.label_theme_wait_free)
                    textView.setTextAppearance(R.style.text_small_normal)
                    textView.setBackgroundResource(R.drawable.menu_wait_free)
                } else {
                    textView.text = textView.context.getString(R.string.label_theme_point)
                    textView.setTextAppearance(R.style.text_small_regular)
                    textView.setBackgroundResource(R.drawable.menu_point)
                }
                // The icons are cleared explicitly because the same button is rebound, and an icon
                // set on an earlier pass would otherwise remain.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                if (viewModelIsWaitFree) {
                    textView.text = textView.context.getString(R.string.label_theme_wait_free)
                    textView.setTextAppearance(R.style.text_small_normal)
                    textView.setBackgroundResource(R.drawable.menu_wait_free)
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    textView.setTextAppearance(R.style.text_small_regular)
                    textView.setBackgroundResource(R.drawable.menu_point)
                    // Ponpon swaps the point text for the fixed text "Event" and uses the price
                    // icon instead of the infinite one.
                    if(themeType == "Ponpon") {
                        textView.text = "Event";
                        // A sold-out theme keeps the point style and background but loses its
                        // icon.
                        if (!viewModelIsThemeSoldOut) {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(textView.context, R.drawable.price),null,null,null);
                        }
                        else {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        }
                    }
                    else {
                        textView.text = textView.context.getString(R.string.label_theme_point)
                        if (!viewModelIsThemeSoldOut) {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(textView.context, R.drawable.infinite), null, null, null);
                        }
                        else {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        }
                    }

                }

            }
            // ...... 레이블 View 설정하기 END .......
        }

        // 0x68 holds 0x8, 0x20 and 0x40, so a pass flagged only 0x1, 0x2, 0x4 or 0x10 leaves the
        // images, help text and title untouched.
        if ((dirtyFlags and 0x68L) != 0L) {
            // 프리뷰 설정하기
            h_2.B(viewModelIsMainTheme, previewImage1)
            // Every preview view is handed the same title, including null when there is no view
            // model.
            h_2.B(viewModelIsMainTheme, previewImage2)
            h_2.B(viewModelIsMainTheme, previewImage3)
            h_2.B(viewModelIsMainTheme, previewImage4)
            h_2.B(viewModelIsMainTheme, previewImage5)
            h_2.B(viewModelIsMainTheme, previewImage6)
            h_2.B(viewModelIsMainTheme, previewImage7)
            h_2.B(viewModelIsMainTheme, previewImage8)
            h_2.B(viewModelIsMainTheme, previewImage9)
            h_2.B(viewModelIsMainTheme, previewImage10)

            // 테마 부가 설명 텍스트 설정
            // 텍스트 뷰 변수
            val textView2 = themeHelpText

            // One bold span is created per pass, but only the Mouth branch attaches it.
            val style = StyleSpan(Typeface.BOLD)
            // 테마 이름에 따라 설명 문구 설정
            if(viewModelIsMainTheme == textView2.context.getString(R.string.label_theme_ponpon)) {
                // Visibility is set in every branch, so a help text hidden for one theme appears
                // again when the title changes to Ponpon or Mouth.
                textView2.visibility = View.VISIBLE
                textView2.text = textView2.context.getString(R.string.label_theme_learn_live_help)
            }
            else if(viewModelIsMainTheme == textView2.context.getString(R.string.label_theme_mouth)) {
                textView2.visibility = View.VISIBLE
                textView2.text = textView2.context.getString(R.string.label_theme_learn_mouth_help)
                // The phrase to emphasize must match the language of the text just loaded, so it
                // is chosen from the configuration's locale list.
                val configuration = textView2.context.resources.configuration
                val languages = MiscUtils.getLocaleLanguage(configuration, 0)
                var stringText_Bold = ""

                // 무슨 언어인지 판단한다.
                if (languages != null && !languages.isBlank()) {
                    // A non-blank result from getLocaleLanguage lets the first locale choose
                    // between the Korean and English phrase; a null or blank result hands the
                    // choice to the second locale instead.
                    if (configuration.locales[0].language == "ko") {
                        stringText_Bold = "MOUTH 곰인형 만나기"
                    }
                    else {
                        stringText_Bold = "Hello, Mouth"
                    }
                }
                else {
                    if (configuration.locales[1].language == "ko") {
                        stringText_Bold = "MOUTH 곰인형 만나기"
                    }
                    else {
                        stringText_Bold = "Hello, Mouth"
                    }
                }

                // 굵게 표시할 문구의 위치를 찾는다.
                val index_A = textView2.text.indexOf(stringText_Bold)
                // indexOf returns -1 when the phrase is absent, which makes index_B one less than
                // the phrase length. The index_A check below keeps that range from being used.
                val index_B = index_A + stringText_Bold.length;
                // The link span is built on every Mouth pass, but it is attached only when the
                // phrase is found.
                val ets = ExternalLinkSpan(textView2, 3);

                // The loaded text is wrapped as a Spannable so spans can be attached before it is
                // set back on the view.
                val spannable : Spannable = SpannableString.valueOf(textView2.text);

                if (index_A >= 0) {
                    // Worked case: "Hello, Mouth" found at 10 gives the range 10 to 22, and both
                    // spans cover exactly those 12 characters. EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either end outside the spans.
                    spannable.setSpan(ets, index_A, index_B, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(style, index_A, index_B, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 텍스트 뷰에 설정 반영하기
                textView2.text = spannable;
                // LinkMovementMethod makes the TextView pass taps to clickable spans in its text;
                // without it, such a span would not respond.
                textView2.movementMethod = LinkMovementMethod();
            }
            else {
                // Any other title, including null, hides the help text. Its previous text is left
                // in place.
                textView2.visibility = View.GONE;
            }

            // Detail and theme images, like the previews, receive only the title.
            h_2.C(viewModelIsMainTheme, detailImage1)
            h_2.C(viewModelIsMainTheme, detailImage2)
            h_2.C(viewModelIsMainTheme, detailImage3)

            h_2.D(viewModelIsMainTheme, themeImage1)
            h_2.D(viewModelIsMainTheme, themeImage2)
            h_2.D(viewModelIsMainTheme, themeImage3)
            h_2.D(viewModelIsMainTheme, themeImage4)
            h_2.D(viewModelIsMainTheme, themeImage5)

            // The title view is redone on the same bits as the images: 0x8, 0x20 or 0x40.
            BindingAdapters.bindText(themeTitleText, viewModelIsMainTheme)
        }

        // The usedIn text is redone only for 0x10, 0x20 or 0x40, independent of the label and
        // image sections.
        if ((dirtyFlags and 0x70L) != 0L) {
            BindingAdapters.bindText(themeUsedInText, viewModelThemeUsedIn)
        }
    }

    /**
     * Any set bit counts as pending, including bits set since the last pass began.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replacing the whole word with 0x40 is enough, because 0x40 is in every mask executeBindings
     * tests. requestRebind is called after the lock is released.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * The handler for each index marks its bit and reports true. An index outside 0 to 4 reports
     * false and marks nothing.
     */
    public override fun onFieldChange(index: Int, paramValue: Int, dataBindingComponent: Any?): Boolean {
        when (index) {
            0 -> return onChangeViewModelIsNewThemeData(dataBindingComponent as f0_2<*>?, paramValue)
            1 -> return onChangeViewModelIsThemeSoldOutData(dataBindingComponent as f0_2<*>?, paramValue)
            2 -> return onChangeViewModelIsWaitFreeData(dataBindingComponent as f0_2<*>?, paramValue)
            3 -> return onChangeViewModelThemeUsedInData(dataBindingComponent as f0_2<*>?, paramValue)
            4 -> return onChangeViewModelIsMainThemeData(dataBindingComponent as f0_2<*>?, paramValue)
        }
        return false
    }

    // 추가 메소드

    // 라이브데이터가 변경되면... (fieldId 0 인 경우에만 반영)
    private fun onChangeViewModelIsNewThemeData(paramLiveDataBoolean: f0_2<*>?, fieldId: Int): Boolean {
        // Bits are OR-ed in, so changes not yet processed survive. Any fieldId other than 0 marks
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsThemeSoldOutData(paramLiveDataBoolean: f0_2<*>?, fieldId: Int): Boolean {
        // Sets 0x2, which only the 0x7f and 0x6f masks include, so this change redoes the button
        // label but no image or text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsWaitFreeData(paramLiveDataBoolean: f0_2<*>?, fieldId: Int): Boolean {
        // 0x4 behaves like 0x2: it reaches the label section only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelThemeUsedInData(paramLiveDataBoolean: f0_2<*>?, fieldId: Int): Boolean {
        // 0x8 is in both 0x6f and 0x68, so it redoes the label as well as the images, help text
        // and title.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsMainThemeData(paramLiveDataBoolean: f0_2<*>?, fieldId: Int): Boolean {
        // 0x10 is in 0x70 but not in 0x6f or 0x68, so only the usedIn text is redone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    // 생성자(들)
    constructor(root: View) : this (root, BindingMapper.mapBindings(root, 32, null, viewIndexes))

    /**
     * mapBindings is asked for 32 slots, 0 to 31, with viewIndexes supplying slots 23 to 31. The
     * arguments follow BaseViewBinding's parameter order, so the slot numbers are out of sequence,
     * and moving one would hand a view to a different field.
     */
    private constructor(root: View, bindings: Array<out Any?>)
            : super(null, root, bindings[18] as AppCompatButton?, bindings[15] as ImageView?, bindings[6] as ImageView?, bindings[7] as ImageView?,
            bindings[8] as ImageView?, bindings[9] as ImageView?, bindings[10] as ImageView?, bindings[11] as ImageView?,
            bindings[12] as ImageView?, bindings[13] as ImageView?, bindings[14] as ImageView?, bindings[19] as TextView?,
            bindings[20] as ImageView?, bindings[21] as ImageView?, bindings[22] as ImageView?, bindings[17] as TextView?,
            bindings[28] as ConstraintLayout?, bindings[24] as ImageButton?, bindings[25] as TextView?,
            bindings[26] as FrameLayout?, bindings[27] as ConstraintLayout?, bindings[1] as ImageView?,
            bindings[2] as ImageView?, bindings[3] as ImageView?, bindings[4] as ImageView?, bindings[5] as ImageView?,
            bindings[16] as TextView?
    ) {
        // 아이디로만 매핑되는 뷰들의 타입 확인
        bindings[23] as Toolbar?
        bindings[29] as ConstraintLayout?
        bindings[31] as HorizontalScrollView?
        bindings[30] as TextView?

        (bindings[0] as ScrollView).setTag(null)

        // These views are reached through superclass fields, so the super call must have stored
        // them before these lines run.
        actionButton.setTag(null)
        previewImage1.setTag(null)
        previewImage2.setTag(null)
        previewImage3.setTag(null)
        previewImage4.setTag(null)
        previewImage5.setTag(null)
        previewImage6.setTag(null)
        previewImage7.setTag(null)
        previewImage8.setTag(null)
        previewImage9.setTag(null)
        previewImage10.setTag(null)
        themeHelpText.setTag(null)
        detailImage1.setTag(null)
        detailImage2.setTag(null)
        detailImage3.setTag(null)
        themeUsedInText.setTag(null)
        themeImage1.setTag(null)
        themeImage2.setTag(null)
        themeImage3.setTag(null)
        themeImage4.setTag(null)
        themeImage5.setTag(null)
        themeTitleText.setTag(null)

        // 뷰 초기화
        setRootTag(root)
        // invalidateAll replaces the initial -0x1 with 0x40 and requests the first rebind, so the
        // views are bound without waiting for a change.
        invalidateAll()

    }

    companion object {

        /**
         * Maps view ids to binding slots for mapBindings. It is filled in the companion's init
         * block, which runs before any constructor uses it.
         */
        @JvmField
        val viewIndexes = SparseIntArray()

        init {
            // 데이터 바인딩 초기화를 위한 기초 데이터 입니다.
            viewIndexes.put(R.id.barArea, 23)
            // These slots match the constructor's casts: 24 is an ImageButton, 25 a TextView, 26 a
            // FrameLayout, and 27 and 28 ConstraintLayouts.
            viewIndexes.put(R.id.btnAnnounceLearn, 24)
            viewIndexes.put(R.id.floatingArea, 25)
            viewIndexes.put(R.id.floatingImg, 26)
            viewIndexes.put(R.id.floatingImgArea, 27)
            viewIndexes.put(R.id.floatingBtnArea, 28)
            viewIndexes.put(R.id.backArea, 29)
            // back1 goes to slot 31 and back2 to slot 30, so back1 is checked as a
            // HorizontalScrollView and back2 as a TextView.
            viewIndexes.put(R.id.back1, 31)
            viewIndexes.put(R.id.back2, 30)
        }
    }
}
