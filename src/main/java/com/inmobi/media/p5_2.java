package com.inmobi.media;

/** The app's listener that is told of an error ({@link b2_2}) in an InMobi ad request. */
public interface p5_2 {

    void a(b2_2 error);
}
