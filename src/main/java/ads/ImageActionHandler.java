/*
 * Applies a controller message to one ad image view: each handler is bound to a view and one
 * message kind, checks that the message belongs to that view's ad session, then changes the view's
 * visibility, its position and size, or its image file.
 */
package ads;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Handles one "ImageView.*" message kind for an image of an ad container: 0 set_visible,
 * 1 set_bounds, 2 set_image (a new "filepath"). A message for another view is ignored.
 */
public final class ImageActionHandler implements MessageHandler {
    public final AdTouchImageView target;
    public final int kind;

    public ImageActionHandler(AdTouchImageView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handle(AdEventLogger message) {
        AdTouchImageView view = target;
        if (!AdTouchImageView.matchesAdSession(view, message)) {
            return;
        }
        EventParams params = message.params;
        switch (kind) {
            case 0:
                // A missing "visible" reads as false, so the view is hidden; INVISIBLE keeps its
                // layout space.
                view.setVisibility(params.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                return;
            case 1: {
                // Missing keys read as 0, so a message with only x and y also stores a width and
                // height of 0.
                view.containerX = params.getInt("x");
                view.containerY = params.getInt("y");
                view.viewWidth = params.getInt("width");
                view.viewHeight = params.getInt("height");
                // The view must sit in a FrameLayout, as the margins place it at x, y within its
                // container.
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) view.getLayoutParams();
                layout.setMargins(view.containerX, view.containerY, 0, 0);
                if (!view.wrapContent) {
                    layout.width = view.viewWidth;
                    layout.height = view.viewHeight;
                }
                // Setting the params again makes the view lay itself out with the new margins.
                view.setLayoutParams(layout);
                return;
            }
            // Every kind other than 0 and 1 sets the image; a missing "filepath" reads as "".
            default:
                view.filePath = params.getString("filepath");
                view.setImageURI(Uri.fromFile(new File(view.filePath)));
        }
    }
}
