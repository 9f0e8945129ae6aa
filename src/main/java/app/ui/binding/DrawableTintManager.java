/*
 * Maps appcompat drawable resource ids to the ColorStateList that tints them. Static helpers build
 * button tint lists, tint a drawable with an SRC_IN filter and assemble a star drawable for rating
 * bars. The no-argument constructor fills six Object fields with int arrays of drawable ids.
 * getTintList casts three of them back to int[] for containsId lookups, so it needs an instance
 * built that way. The second constructor puts views in the same fields, and the dropdown getters
 * return those views.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.R;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class DrawableTintManager {

    // View state sets for the tint lists (ThemeUtils keeps its own package-private).
    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    private static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * A ColorStateList picks the first state set that matches, and an empty set matches any state,
     * so each list below puts EMPTY_STATE_SET last as its default.
     */
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Typed Object so either constructor can fill them: int arrays of drawable ids from the first,
     * views from the second.
     */
    public final Object searchDrawableIds;
    public final Object tintableDrawableIds;
    public final Object textfieldDrawableIds;
    public final Object popupDrawableIds;
    public final Object tabDrawableIds;
    public final Object checkableDrawableIds;

    /**
     * Each array groups drawable ids by how they are tinted; getTintList reads the tintable, tab
     * and checkable groups.
     */
    public DrawableTintManager() {
        int[] _searchDrawableIds = new int[3];
        _searchDrawableIds[0] = R.drawable.abc_textfield_search_default_mtrl_alpha;
        _searchDrawableIds[1] = R.drawable.abc_textfield_default_mtrl_alpha;
        _searchDrawableIds[2] = R.drawable.abc_ab_share_pack_mtrl_alpha;
        this.searchDrawableIds = _searchDrawableIds;

        int[] _tintableDrawableIds = new int[7];
        _tintableDrawableIds[0] = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        _tintableDrawableIds[1] = R.drawable.abc_seekbar_tick_mark_material;
        _tintableDrawableIds[2] = R.drawable.abc_ic_menu_share_mtrl_alpha;
        _tintableDrawableIds[3] = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        _tintableDrawableIds[4] = R.drawable.abc_ic_menu_cut_mtrl_alpha;
        _tintableDrawableIds[5] = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        _tintableDrawableIds[6] = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        this.tintableDrawableIds = _tintableDrawableIds;

        int[] _textfieldDrawableIds = new int[7];
        _textfieldDrawableIds[0] = R.drawable.abc_textfield_activated_mtrl_alpha;
        _textfieldDrawableIds[1] = R.drawable.abc_textfield_search_activated_mtrl_alpha;
        _textfieldDrawableIds[2] = R.drawable.abc_cab_background_top_mtrl_alpha;
        _textfieldDrawableIds[3] = R.drawable.abc_text_cursor_material;
        _textfieldDrawableIds[4] = R.drawable.abc_text_select_handle_left_mtrl;
        _textfieldDrawableIds[5] = R.drawable.abc_text_select_handle_middle_mtrl;
        _textfieldDrawableIds[6] = R.drawable.abc_text_select_handle_right_mtrl;
        this.textfieldDrawableIds = _textfieldDrawableIds;

        int[] _popupDrawableIds = new int[3];
        _popupDrawableIds[0] = R.drawable.abc_popup_background_mtrl_mult;
        _popupDrawableIds[1] = R.drawable.abc_cab_background_internal_bg;
        _popupDrawableIds[2] = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        this.popupDrawableIds = _popupDrawableIds;

        int[] _tabDrawableIds = new int[2];
        _tabDrawableIds[0] = R.drawable.abc_tab_indicator_material;
        _tabDrawableIds[1] = R.drawable.abc_textfield_search_material;
        this.tabDrawableIds = _tabDrawableIds;

        int[] _checkableDrawableIds = new int[4];
        _checkableDrawableIds[0] = R.drawable.abc_btn_check_material;
        _checkableDrawableIds[1] = R.drawable.abc_btn_radio_material;
        _checkableDrawableIds[2] = R.drawable.abc_btn_check_material_anim;
        _checkableDrawableIds[3] = R.drawable.abc_btn_radio_material_anim;
        this.checkableDrawableIds = _checkableDrawableIds;
    }

    // Holds the given views in the same fields; the layout and buttons are not kept.
    public DrawableTintManager(ConstraintLayout layout, AppCompatButton button, View firstView, View secondView, View thirdView, AutoCompleteTextView firstInput, AutoCompleteTextView secondInput, AutoCompleteTextView thirdInput, ImageButton imageButton) {
        this.searchDrawableIds = firstView;
        this.tintableDrawableIds = secondView;
        this.textfieldDrawableIds = thirdView;
        this.popupDrawableIds = firstInput;
        this.tabDrawableIds = secondInput;
        this.checkableDrawableIds = thirdInput;
    }

    /**
     * The filter sheet's three dropdowns under the names its screen uses: the third input (job
     * title), the second (gender) and the first (age).
     */
    public Object getJobDropdown() {
        return checkableDrawableIds;
    }

    public Object getGenderDropdown() {
        return tabDrawableIds;
    }

    public Object getAgeDropdown() {
        return popupDrawableIds;
    }

    /**
     * Linear scan over arr. An empty array gives false, and a null array throws
     * NullPointerException from the loop.
     */
    public static boolean containsId(int id, int[] arr) {
        for (int i : arr) {
            if (i == id) return true;
        }
        return false;
    }

    /**
     * Tests drawableId against fixed ids and then against the id groups, in this order, and
     * returns the first match, or null when none applies. For example, abc_btn_colored_material
     * returns a button tint list built on the theme's colorAccent.
     */
    public ColorStateList getTintList(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];

            // If the theme's colorSwitchThumbNormal is a stateful list, the disabled and default
            // colors come from that list. Otherwise the disabled color is derived from the
            // attribute, and the plain attribute color is the default. The checked color is
            // colorControlActivated either way.
            ColorStateList thumbTint = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbTint != null && thumbTint.isStateful()) {
                states[0] = DISABLED_STATE_SET;
                // Falls back to 0, fully transparent, if the list has no color for the disabled
                // state.
                colors[0] = thumbTint.getColorForState(states[0], 0);

                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);

                states[2] = EMPTY_STATE_SET;
                colors[2] = thumbTint.getDefaultColor();
            } else {
                states[0] = DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);

                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);

                states[2] = EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            int color = ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal);
            return createButtonTintList(context, color);
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            // With base 0 the idle color is transparent. Compositing the highlight over
            // transparent yields the highlight itself, so only the pressed and focused states show
            // a color.
            return createButtonTintList(context, 0);
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            int color = ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent);
            return createButtonTintList(context, color);
        }
        if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha || drawableId == R.drawable.abc_spinner_textfield_background_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // These casts hold only for an instance from the no-argument constructor; views in these
        // fields throw ClassCastException.
        if (containsId(drawableId, (int[]) tintableDrawableIds)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsId(drawableId, (int[]) tabDrawableIds)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsId(drawableId, (int[]) checkableDrawableIds)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (drawableId == R.drawable.abc_seekbar_thumb_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    /* ===========================
       Static helper methods
       =========================== */

    public static ColorStateList createButtonTintList(Context context, int baseColor) {
        // Builds four states in match order. Disabled uses the disabled colorButtonNormal whatever
        // baseColor is, pressed and focused composite colorControlHighlight over baseColor, and
        // any other state shows baseColor. A semi-transparent highlight over an opaque base gives
        // an opaque mix of the two.
        int[][] states = new int[4][];
        int[] colors = new int[4];

        int colorControlHighlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);

        states[0] = DISABLED_STATE_SET;
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);

        states[1] = PRESSED_STATE_SET;
        colors[1] = ColorUtils.compositeColors(colorControlHighlight, baseColor);

        states[2] = FOCUSED_STATE_SET;
        colors[2] = ColorUtils.compositeColors(colorControlHighlight, baseColor);

        states[3] = EMPTY_STATE_SET;
        colors[3] = baseColor;

        return new ColorStateList(states, colors);
    }

    public static void applyTint(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's alpha and replaces its color with the given color.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // mutate gives the drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        drawable = drawable.mutate();
        PorterDuffColorFilter filter;
        // The filter comes from ResourceManagerInternal under a lock on
        // AppCompatDrawableManager.class, so concurrent callers reach it one at a time.
        synchronized (AppCompatDrawableManager.class) {
            filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    public static LayerDrawable createRatingBarDrawable(ResourceManagerInternal drawableManager, Context context, int dimension) {
        // dimension is a dimension resource id; its pixel size sets the square size of every
        // layer.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimension);
        Drawable fullStarDrawable = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable backgroundDrawable;
        BitmapDrawable progressDrawable;

        // A full star that is already a bitmap of exactly that size is reused; otherwise it is
        // drawn, scaled by its bounds, into a new square ARGB_8888 bitmap. With a 48-pixel
        // dimension, a 48 by 48 bitmap star is reused, while a 96 by 96 one is redrawn at 48 by
        // 48.
        if (fullStarDrawable instanceof BitmapDrawable
                && fullStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && fullStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bd = (BitmapDrawable) fullStarDrawable;
            backgroundDrawable = bd;
            // The progress layer gets its own BitmapDrawable over the same bitmap, so tiling it
            // leaves the background layer untouched.
            progressDrawable = new BitmapDrawable(bd.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            fullStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            fullStarDrawable.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
            progressDrawable = new BitmapDrawable(bitmap);
        }

        // Repeating horizontally makes the one star image repeat along the bar's width.
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable secondaryProgressDrawable;
        // The half star follows the same reuse-or-redraw rule but is not set to tile here.
        if (halfStarDrawable instanceof BitmapDrawable
                && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryProgressDrawable = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfCanvas = new Canvas(halfBitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(halfCanvas);
            secondaryProgressDrawable = new BitmapDrawable(halfBitmap);
        }

        // Layers draw in array order, background first and the full-star progress layer on top.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryProgressDrawable, progressDrawable});
        // The ids let a ProgressBar or RatingBar find its background, secondary progress and
        // progress layers.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        return layerDrawable;
    }
}
