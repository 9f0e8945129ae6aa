package me;

/**
 * One call a channel ({@link w0_2#l}) started.
 */
public abstract class i {
}
