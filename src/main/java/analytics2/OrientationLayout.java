/*
 * Full-size container for a LandscapeView. On every measure it sorts the default display into one
 * of twelve orientations from its size and rotation. That orientation, together with the fields
 * set in OrientationState, picks a rotation count for the content and reduces the outcome to
 * PORTRAIT or LANDSCAPE. Only a change in that outcome is passed to the preview before normal
 * measuring goes on.
 */
package analytics2;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class OrientationLayout extends ViewBase {
    public final LandscapeView preview;
    public Orientation lastOrientation;
    public final OrientationState state;

    public OrientationLayout(Context context, OrientationState state, LandscapeView preview) {
        super(context);
        this.state = state;
        this.preview = preview;
        // Both -1 values are MATCH_PARENT, so the preview fills this layout.
        addView(preview, new ViewGroup.LayoutParams(-1, -1));
        // Starting from null makes the first measure always call setLandscape.
        this.lastOrientation = null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orientation;
        // Size and rotation are read again on every measure, so a turned device is seen on the
        // next layout pass.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        Orientation deviceOrientation;
        boolean landscape;
        // A display taller than wide is in the portrait family. Rotation codes 0 to 3 match
        // Surface.ROTATION_0 to ROTATION_270, so for example 1080 by 2340 at rotation 1 gives
        // RIGHT_PORTRAIT.
        if (width < point.y) {
            switch (rotation & 3) {
                case 1:
                    deviceOrientation = Orientation.RIGHT_PORTRAIT;
                    break;
                case 2:
                    deviceOrientation = Orientation.REVERSE_PORTRAIT;
                    break;
                case 3:
                    deviceOrientation = Orientation.LEFT_PORTRAIT;
                    break;
                default:
                    deviceOrientation = Orientation.NATURAL_PORTRAIT;
                    break;
            }
        } else if (width > point.y) {
            switch (rotation & 3) {
                case 1:
                    deviceOrientation = Orientation.RIGHT_LANDSCAPE;
                    break;
                case 2:
                    deviceOrientation = Orientation.REVERSE_LANDSCAPE;
                    break;
                case 3:
                    deviceOrientation = Orientation.LEFT_LANDSCAPE;
                    break;
                default:
                    deviceOrientation = Orientation.NATURAL_LANDSCAPE;
                    break;
            }
        } else {
            switch (rotation & 3) {
                case 1:
                    deviceOrientation = Orientation.RIGHT_SQUARE;
                    break;
                case 2:
                    deviceOrientation = Orientation.REVERSE_SQUARE;
                    break;
                case 3:
                    deviceOrientation = Orientation.LEFT_SQUARE;
                    break;
                default:
                    deviceOrientation = Orientation.NATURAL_SQUARE;
                    break;
            }
        }
        OrientationState state = this.state;
        // Image and portrait content and layout must all be set for this branch; otherwise the
        // else branch always yields LANDSCAPE.
        if (state.image != null && state.portraitContent != null && state.portraitLayout != null) {
            // With landscape content and layout set as well, both shapes are served directly: no
            // rotation, and the outcome follows the device, or the configuration on a square
            // display.
            if (!(state.landscapeContent == null || state.landscapeLayout == null)) {
                Orientation configOrientation;
                boolean portrait = deviceOrientation == Orientation.PORTRAIT || deviceOrientation.kind == Orientation.PORTRAIT;
                if (portrait) {
                    deviceOrientation = Orientation.PORTRAIT;
                } else if (!(deviceOrientation == Orientation.LANDSCAPE || deviceOrientation.kind == Orientation.LANDSCAPE)) {
                    // Neither portrait nor landscape: follow the configured orientation
                    switch (getContext().getResources().getConfiguration().orientation) {
                        // ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2; any other
                        // value maps to UNSPECIFIED, and only a PORTRAIT value or kind yields
                        // PORTRAIT below.
                        case 1:
                            configOrientation = Orientation.PORTRAIT;
                            break;
                        case 2:
                            configOrientation = Orientation.LANDSCAPE;
                            break;
                        default:
                            configOrientation = Orientation.UNSPECIFIED;
                            break;
                    }
                    deviceOrientation = configOrientation != Orientation.PORTRAIT && configOrientation.kind != Orientation.PORTRAIT ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
                } else {
                    deviceOrientation = Orientation.LANDSCAPE;
                }
                setRotationCount(0);
            } else if (deviceOrientation == Orientation.LANDSCAPE || deviceOrientation.kind == Orientation.LANDSCAPE) {
                Orientation origin = deviceOrientation.origin;
                // The distance in ordinals from the origin constant picks the turn count: a
                // distance of 3 gives 1, and any other value, including 0 when origin is null,
                // gives 3.
                orientation = origin != null ? deviceOrientation.ordinal() - origin.ordinal() : 0;
                if (orientation == 3) {
                    setRotationCount(1);
                } else {
                    setRotationCount(3);
                }
                deviceOrientation = Orientation.PORTRAIT;
            } else {
                setRotationCount(0);
                deviceOrientation = Orientation.PORTRAIT;
            }
        } else {
            // Here the outcome is always LANDSCAPE; a portrait-kind device gets its content
            // rotated by the same distance rule, and any other device gets none.
            if (deviceOrientation == Orientation.PORTRAIT || deviceOrientation.kind == Orientation.PORTRAIT) {
                orientation = 1;
            } else {
                orientation = 0;
            }
            if (orientation != 0) {
                Orientation origin = deviceOrientation.origin;
                orientation = origin != null ? deviceOrientation.ordinal() - origin.ordinal() : 0;
                if (orientation == 3) {
                    setRotationCount(1);
                } else {
                    setRotationCount(3);
                }
            } else {
                setRotationCount(0);
            }
            deviceOrientation = Orientation.LANDSCAPE;
        }
        // Every branch above leaves PORTRAIT or LANDSCAPE, so the preview is told only when the
        // outcome flips between the two.
        if (this.lastOrientation != deviceOrientation) {
            this.lastOrientation = deviceOrientation;
            if (deviceOrientation != Orientation.LANDSCAPE && deviceOrientation.kind != Orientation.LANDSCAPE) {
                landscape = false;
            } else {
                landscape = true;
            }
            this.preview.setLandscape(landscape);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
