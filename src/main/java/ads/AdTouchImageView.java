/*
 * Reports touches on an ad image view as messages to the view's container module. onTouchEvent
 * accepts down, up, move, cancel and secondary-pointer down and up actions. It gathers the view
 * id, session id and touch point, in both view-local and container coordinates, and sends one
 * AdEventLogger message per action, named began, moved, ended or cancelled. On a release it also
 * sets the destroyable field of the controller returned by m_2.d() to this session's registry
 * entry, unless the container is destroyed. matchesAdSession lets an incoming message be matched
 * to this view.
 */
package ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.appevents.m_2;
import com.facebook.applinks.b_2;

import java.util.Map;

public final class AdTouchImageView extends ImageView {
    public String adSessionId;
    public AdContainer container;
    /**
     * Offset of this view inside its container, added to local touch coordinates to give
     * container_x and container_y.
     */
    public int containerX;
    public int containerY;
    public boolean dpiScaling;
    public String filePath;
    public boolean invertY;
    public boolean isAttached;
    public boolean isLoaded;
    public boolean isTouchEnabled;
    public String tag;
    public int viewHeight;
    public int viewId;
    public int viewWidth;
    public boolean wrapContent;

    public AdTouchImageView(Context context) {
        super(context);
    }

    /**
     * True only when the message's id equals viewId, its container_id equals the container's id
     * and its ad_session_id equals the container's session id.
     */
    public static boolean matchesAdSession(AdTouchImageView view, AdEventLogger message) {
        EventParams params = message.params;
        return params.getInt("id") == view.viewId && params.getInt("container_id") == view.container.id && params.getString("ad_session_id").equals(view.container.adSessionId);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        AdColonySession controller = m_2.d();
        AdSessionRegistry registry = controller.adSessionRegistry();
        // Masking with 255 drops the pointer index bits, so a secondary finger's down or up yields
        // 5 or 6. Other actions, such as ACTION_OUTSIDE (4) or hover events, return false, so the
        // touch is not consumed.
        int action = event.getAction() & 255;
        if (action != 0 && action != 1 && action != 3 && action != 2 && action != 5 && action != 6) {
            return false;
        }
        // First pointer's coordinates, truncated to ints. With containerX 20 and x 35, container_x
        // is 55.
        int x = (int) event.getX();
        int y = (int) event.getY();
        EventParams params = new EventParams();
        b_2.k(this.viewId, params, "view_id");
        b_2.h(params, "ad_session_id", this.adSessionId);
        b_2.k(this.containerX + x, params, "container_x");
        b_2.k(this.containerY + y, params, "container_y");
        b_2.k(x, params, "view_x");
        b_2.k(y, params, "view_y");
        b_2.k(this.container.getId(), params, "id");
        switch (action) {
            case 0:
                new AdEventLogger(this.container.moduleId, params, "AdContainer.on_touch_began").send();
                return true;
            case 1:
                // Before the end message is sent, the controller's destroyable is set to this
                // session's registry entry, unless the container is destroyed.
                if (!this.container.destroyed) {
                    controller.destroyable = registry.sessions.get(this.adSessionId);
                }
                // The bounds are strict, so a release exactly on an edge counts as outside. With
                // viewWidth 100, x of 0 or 100 sends on_touch_cancelled. x 50 with y 40 in a
                // height of 80 sends on_touch_ended.
                boolean inside = x > 0 && x < this.viewWidth && y > 0 && y < this.viewHeight;
                AdEventLogger message = new AdEventLogger(this.container.moduleId, params, inside ? "AdContainer.on_touch_ended" : "AdContainer.on_touch_cancelled");
                message.send();
                return true;
            case 2:
                AdEventLogger message2 = new AdEventLogger(this.container.moduleId, params, "AdContainer.on_touch_moved");
                message2.send();
                return true;
            case 3:
                AdEventLogger message3 = new AdEventLogger(this.container.moduleId, params, "AdContainer.on_touch_cancelled");
                message3.send();
                return true;
            case 5:
                // Index of the pointer that triggered the action, stored in the second byte.
                int pointerIndex = (event.getAction() & 65280) >> 8;
                // The coordinates of the pointer that went down are passed under the same keys as
                // the first pointer's values set before the switch.
                b_2.k((int) event.getX(pointerIndex) + this.containerX, params, "container_x");
                b_2.k((int) event.getY(pointerIndex) + this.containerY, params, "container_y");
                b_2.k((int) event.getX(pointerIndex), params, "view_x");
                b_2.k((int) event.getY(pointerIndex), params, "view_y");
                AdEventLogger message4 = new AdEventLogger(this.container.moduleId, params, "AdContainer.on_touch_began");
                message4.send();
                return true;
            case 6:
                int pointerIndex2 = (event.getAction() & 65280) >> 8;
                int x2 = (int) event.getX(pointerIndex2);
                int y2 = (int) event.getY(pointerIndex2);
                b_2.k((int) event.getX(pointerIndex2) + this.containerX, params, "container_x");
                b_2.k((int) event.getY(pointerIndex2) + this.containerY, params, "container_y");
                b_2.k((int) event.getX(pointerIndex2), params, "view_x");
                b_2.k((int) event.getY(pointerIndex2), params, "view_y");
                // Same destroyable handoff as a primary release, done before the end or cancel
                // message.
                if (!this.container.destroyed) {
                    controller.destroyable = registry.sessions.get(this.adSessionId);
                }
                // Uses the lifted pointer's local position, not the first pointer's, to choose
                // between ended and cancelled.
                boolean inside2 = x2 > 0 && x2 < this.viewWidth && y2 > 0 && y2 < this.viewHeight;
                AdEventLogger message5 = new AdEventLogger(this.container.moduleId, params, inside2 ? "AdContainer.on_touch_ended" : "AdContainer.on_touch_cancelled");
                message5.send();
                return true;
            default:
                return true;
        }
    }
}
