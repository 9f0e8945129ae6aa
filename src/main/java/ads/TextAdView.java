package ads;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An editable text field of an ad container ("TextView.create" with "editable"): it sits in its
 * container at (containerX, containerY) with size viewWidth x viewHeight and answers the
 * "TextView.*" messages of its container and view id (TextActionHandler).
 */
public class TextAdView extends EditText {
    public int viewId;
    public AdContainer container;
    public String adSessionId;
    public int containerX;
    public int containerY;
    public int viewWidth;
    public int viewHeight;
    /** 0 default, 1 serif, 2 sans serif, 3 monospace. */
    public int fontFamily;
    /** 0 normal, 1 bold, 2 italic, 3 bold italic. */
    public int fontStyle;
    public int fontSize;
    /** Colors as the controller writes them (see AdUtils.parseColor); empty leaves the default. */
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int alignX;
    public int alignY;

    public TextAdView(Context context) {
        super(context);
    }

    /** Whether [message] is for this view: its view id, container id and ad session. */
    public static boolean acceptsMessage(TextAdView view, AdEventLogger message) {
        EventParams params = message.params;
        return params.getInt("id") == view.viewId
                && params.getInt("container_id") == view.container.id
                && params.getString("ad_session_id").equals(view.container.adSessionId);
    }

    /**
     * The gravity of an alignment value on one axis: 0 start (left or top), 1 center, 2 end
     * (right or bottom); other values give no gravity on that axis.
     */
    public static int toGravity(boolean horizontal, int align) {
        switch (align) {
            case 0:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return 0;
        }
    }

    /** The typeface of a font family value (0 to 3); null for others. */
    static Typeface familyTypeface(int family) {
        switch (family) {
            case 0:
                return Typeface.DEFAULT;
            case 1:
                return Typeface.SERIF;
            case 2:
                return Typeface.SANS_SERIF;
            case 3:
                return Typeface.MONOSPACE;
            default:
                return null;
        }
    }

    /** Applies a font style value (0 to 3) on top of [view]'s typeface; others change nothing. */
    static void applyStyle(TextView view, int style) {
        if (style >= 0 && style <= 3) {
            // NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3: the values match the Typeface constants.
            view.setTypeface(Typeface.create(view.getTypeface(), style), style);
        }
    }
}
