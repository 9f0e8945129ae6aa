package ads;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A text label or button of an ad container ("TextView.create" without "editable"): it keeps its
 * creation message and lays itself out from it in {@link #initialize}.
 */
public class ButtonView extends Button {
    public int viewId;
    public AdEventLogger message;
    public AdContainer container;
    public String adSessionId;
    public int containerX;
    public int containerY;
    public int viewWidth;
    public int viewHeight;

    public ButtonView(Context context) {
        super(context);
    }

    /** [styleRes] is a style resource (e.g. the device-default button style). */
    public ButtonView(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, 0, styleRes);
    }

    /**
     * Reads the creation message (position, size, font, colors, text, alignment), adds the view,
     * hidden, to its container, and applies the values.
     */
    public void initialize() {
        EventParams params = message.params;
        adSessionId = params.getString("ad_session_id");
        containerX = params.getInt("x");
        containerY = params.getInt("y");
        viewWidth = params.getInt("width");
        viewHeight = params.getInt("height");
        setVisibility(INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        layoutParams.setMargins(containerX, containerY, 0, 0);
        layoutParams.gravity = 0;
        container.addView(this, layoutParams);
        Typeface family = TextAdView.familyTypeface(params.getInt("font_family"));
        if (family != null) {
            setTypeface(family);
        }
        TextAdView.applyStyle(this, params.getInt("font_style"));
        setText(params.getString("text"));
        setTextSize(params.getInt("font_size"));
        setGravity(TextAdView.toGravity(true, params.getInt("align_x"))
                | TextAdView.toGravity(false, params.getInt("align_y")));
        String background = params.getString("background_color");
        if (!background.equals("")) {
            setBackgroundColor(AdUtils.parseColor(background));
        }
        String fontColor = params.getString("font_color");
        if (!fontColor.equals("")) {
            setTextColor(AdUtils.parseColor(fontColor));
        }
    }
}
