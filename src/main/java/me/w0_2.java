package me;

import java.util.concurrent.TimeUnit;

import com.google.firebase.firestore.remote.h_2;

/**
 * A channel to a server that can be shut down and watched: {@link #l} starts a call of a method
 * with call options, {@link #s} waits for the channel to end, {@link #u} is its state and
 * {@link #v} asks to be called back once the state leaves the one given.
 */
public abstract class w0_2 {
    public abstract i l(k1_2 method, f_2 options);

    /** Waits up to [timeout] for the channel to end; true when it did. */
    public abstract boolean s(long timeout, TimeUnit unit) throws InterruptedException;

    /** The channel's one call with neither argument nor result. */
    public abstract void t();

    public abstract r_2 u();

    public abstract void v(r_2 source, h_2 callback);
}
