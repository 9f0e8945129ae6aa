package me;

/**
 * A remote method a channel can call ({@link w0_2#l}).
 */
public final class k1_2 {
}
