/*
 * Gives a view a pressed look on touch-down and a released look on touch-up. A pressed look is
 * either a background drawable or a PlanAdapter shown on top. The released button comes back only
 * when the finger lifts outside the view. Other actions, such as ACTION_MOVE or ACTION_CANCEL,
 * change nothing. onTouch returns false, so the event is never consumed and the view's own
 * handling still runs.
 */
package analytics2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class ButtonTouchListener implements View.OnTouchListener {
    public final PlanAdapter pressedButton;
    public final BitmapDrawable pressedBackground;
    public final PlanAdapter releasedButton;
    public final BitmapDrawable releasedBackground;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The released button is hidden only when a pressed look exists to replace it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.pressedButton != null || this.pressedBackground != null) {
                if (this.releasedButton != null) {
                    this.releasedButton.hide();
                    this.releasedButton.setVisibility(View.INVISIBLE);
                }

                v.setBackground((Drawable)null);
            }

            // pressedBackground is checked first, so pressedButton is shown only when no pressed
            // background was given.
            if (this.pressedBackground != null) {
                v.setBackground((Drawable)this.pressedBackground);
            } else if (this.pressedButton != null) {
                this.pressedButton.setVisibility(View.VISIBLE);
                this.pressedButton.highlighted = true;
                this.pressedButton.show();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean outside;
            background: {
                float x = event.getX();
                float y = event.getY();
                // Inside means 0 ≤ x < width and 0 ≤ y < height; on a 100-pixel-wide view, x = 100
                // already counts as outside.
                if (!(x < (float)0) && !(x >= (float)v.getWidth()) && !(y < (float)0) && !(y >= (float)v.getHeight())) {
                    outside = false;
                } else {
                    outside = true;
                }

                // On a release inside the view the background is left as it is. Outside,
                // releasedBackground is restored if present; otherwise a pressed background is
                // cleared.
                if (outside) {
                    if (this.releasedBackground != null) {
                        v.setBackground((Drawable)this.releasedBackground);
                        break background;
                    }

                    if (this.pressedBackground != null) {
                        v.setBackground((Drawable)null);
                    }
                }

            }

            if (this.pressedButton != null) {
                this.pressedButton.hide();
                this.pressedButton.setVisibility(View.INVISIBLE);
            }

            if (this.pressedButton != null || this.pressedBackground != null) {
                if (this.releasedButton != null && outside) {
                    this.releasedButton.setVisibility(View.VISIBLE);
                    this.releasedButton.highlighted = true;
                    this.releasedButton.show();
                }
            }
        }

        return false;
    }

    public ButtonTouchListener(PlanAdapter pressedButton, BitmapDrawable pressedBackground, PlanAdapter releasedButton, BitmapDrawable releasedBackground) {
        super();
        this.pressedButton = pressedButton;
        this.pressedBackground = pressedBackground;
        this.releasedButton = releasedButton;
        this.releasedBackground = releasedBackground;
    }
}
