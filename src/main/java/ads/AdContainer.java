package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The view an ad draws in: its web views, videos, images, texts, buttons, labels and layouts by
 * view id, and the message listeners it registered ({@link #listenerTypes}[i] is the type that
 * {@link #listeners}[i] listens to).
 */
public class AdContainer extends FrameLayout {
    /** The container's id in its ad session ("id" of "AdContainer.create"). */
    public int id;
    public int moduleId;
    @Nullable
    public String adSessionId;
    @Nullable
    public Context appContext;
    /** The size the controller asked for; 0 by 0 fills the screen. */
    public int width;
    public int height;
    public float scale;
    public double exposure;
    public int offsetX;
    public int offsetY;
    public boolean viewabilityEnabled;
    public boolean fitToScreen;
    public boolean useFullScreen;
    /** The hidden video view the container keeps for its own playback. */
    @Nullable
    public VideoView videoView;
    @NonNull
    public ArrayList<String> listenerTypes = new ArrayList<>();
    @NonNull
    public ArrayList<Object> listeners = new ArrayList<>();
    @NonNull
    public HashMap<Integer, WebOverlay> webViews = new HashMap<>();
    @NonNull
    public HashMap<Integer, VideoAdView> videoViews = new HashMap<>();
    @NonNull
    public HashMap<Integer, View> images = new HashMap<>();
    /** Editable text views by view id. */
    @NonNull
    public HashMap<Integer, View> texts = new HashMap<>();
    /** Plain (not editable) text views and buttons by view id. */
    @NonNull
    public HashMap<Integer, View> buttons = new HashMap<>();
    /** Whether the text view of an id is editable (it is then in {@link #texts}). */
    @NonNull
    public HashMap<Integer, Boolean> isEditable = new HashMap<>();
    /** Every child view by view id. */
    @NonNull
    public HashMap<Integer, View> viewsById = new HashMap<>();
    @NonNull
    public final HashMap<Integer, View> labels = new HashMap<>();
    @NonNull
    public final HashMap<Integer, View> layouts = new HashMap<>();
    /** The views over the ad that viewability measurement must not count, with their purpose. */
    @NonNull
    public final HashMap<View, FriendlyObstructionPurpose> obstructions = new HashMap<>();
    /** The ad shown and its info, while one is shown. */
    @Nullable
    public Object activeAd;
    @Nullable
    public Object activeInfo;
    public boolean destroyed;

    public AdContainer(@NonNull Context context) {
        super(context);
    }

    /** Whether [message] is for this container: its "container_id" and "ad_session_id" match. */
    public boolean canHandle(@NonNull AdEventLogger message) {
        EventParams params = message.params;
        return params.getInt("container_id") == id && params.getString("ad_session_id").equals(adSessionId);
    }

    /** Records [view] as a friendly obstruction of the ad; a null view is ignored. */
    public void addObstruction(@Nullable View view, @NonNull FriendlyObstructionPurpose purpose) {
        if (view == null) {
            return;
        }
        synchronized (obstructions) {
            obstructions.put(view, purpose);
        }
    }
}
