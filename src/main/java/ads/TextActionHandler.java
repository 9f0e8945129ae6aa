/*
 * Each handler is built for one message kind and a target field. handle first checks that the
 * message carries the field's view id, container id and ad session, then switches on that kind.
 * Setter kinds store the value in the field's own member before applying it, so the view keeps the
 * last value it was sent. Kind 8 replies with the shown text instead of changing anything.
 */
package ads;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Handles one "TextView.*" message kind for a text field: 0 align, 1 set_visible, 2 set_bounds,
 * 3 set_font_color, 4 set_background_color, 5 set_typeface, 6 set_font_size, 7 set_font_style,
 * 8 get_text and 9 set_text. A message for another view is ignored. The message keys are the
 * ones of "TextView.create".
 */
public final class TextActionHandler implements MessageHandler {
    public final TextAdView target;
    public final int kind;

    public TextActionHandler(TextAdView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handle(AdEventLogger message) {
        TextAdView view = target;
        if (!TextAdView.acceptsMessage(view, message)) {
            return;
        }
        EventParams params = message.params;
        switch (kind) {
            case 0:
                view.alignX = params.getInt("align_x");
                view.alignY = params.getInt("align_y");
                // The axis gravities are OR-ed, e.g. align_x 1 and align_y 2 give
                // CENTER_HORIZONTAL | BOTTOM; a value outside 0 to 2 adds nothing on its axis.
                view.setGravity(TextAdView.toGravity(true, view.alignX) | TextAdView.toGravity(false, view.alignY));
                return;
            case 1:
                view.setVisibility(params.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                return;
            case 2: {
                view.containerX = params.getInt("x");
                view.containerY = params.getInt("y");
                view.viewWidth = params.getInt("width");
                view.viewHeight = params.getInt("height");
                // The cast requires FrameLayout params and throws otherwise; the left and top
                // margins place the view at (x, y) in its container.
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) view.getLayoutParams();
                layout.setMargins(view.containerX, view.containerY, 0, 0);
                layout.width = view.viewWidth;
                layout.height = view.viewHeight;
                view.setLayoutParams(layout);
                return;
            }
            case 3:
                view.fontColor = params.getString("font_color");
                // An empty color is still stored, but the view keeps whatever color it had.
                if (!view.fontColor.equals("")) {
                    view.setTextColor(AdUtils.parseColor(view.fontColor));
                }
                return;
            case 4:
                view.backgroundColor = params.getString("background_color");
                if (!view.backgroundColor.equals("")) {
                    view.setBackgroundColor(AdUtils.parseColor(view.backgroundColor));
                }
                return;
            case 5: {
                view.fontFamily = params.getInt("font_family");
                // A family outside 0 to 3 leaves the typeface unchanged, yet the stored style is
                // still applied.
                Typeface family = TextAdView.familyTypeface(view.fontFamily);
                if (family != null) {
                    view.setTypeface(family);
                }
                // A new family drops the style, so it is applied again.
                TextAdView.applyStyle(view, view.fontStyle);
                return;
            }
            case 6:
                view.fontSize = params.getInt("font_size");
                // TextView.setTextSize with one argument reads the value as scaled pixels (sp).
                view.setTextSize(view.fontSize);
                return;
            case 7:
                view.fontStyle = params.getInt("font_style");
                TextAdView.applyStyle(view, view.fontStyle);
                return;
            case 8: {
                EventParams reply = new EventParams();
                // This is the text on screen, which may include user edits, not the last value
                // stored in text.
                com.facebook.applinks.b_2.h(reply, "text", view.getText().toString());
                message.reply(reply).send();
                return;
            }
            // Covers kind 9 and any kind number not handled above.
            default:
                view.text = params.getString("text");
                view.setText(view.text);
        }
    }
}
