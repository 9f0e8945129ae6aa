package analytics2;

import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;

/**
 * The app-wide holder of the GL surface that GL work is queued on ({@link #glSurfaceViewRef}, null
 * or cleared when no surface is up); {@link #instance} is the one holder.
 */
public final class Preconditions {
    public static final Preconditions instance = new Preconditions();

    public volatile WeakReference<GLSurfaceView> glSurfaceViewRef;

    private Preconditions() {
    }
}
