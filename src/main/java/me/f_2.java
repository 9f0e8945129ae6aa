package me;

/**
 * The options a channel call ({@link w0_2#l}) is started with.
 */
public final class f_2 {
}
