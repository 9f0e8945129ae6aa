package com.inmobi.media;

/**
 * The app's log sink for the InMobi ad controllers: {@link #b} takes a status line and {@link #c}
 * an error line, each under the tag of the class that reports it.
 */
public interface e5_2 {

    void b(String tag, String message);

    void c(String tag, String message);
}
