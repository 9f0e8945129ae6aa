package com.inmobi.media;

/** One asset (a title, an image, a call to action) of a native ad, as rendered by {@link o8_2}. */
public interface c8_2 {
}
