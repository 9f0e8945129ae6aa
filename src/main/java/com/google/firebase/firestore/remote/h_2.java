package com.google.firebase.firestore.remote;

/**
 * What a channel runs once its connectivity state has changed ({@code me.w0_2#v}).
 */
public interface h_2 extends Runnable {
}
