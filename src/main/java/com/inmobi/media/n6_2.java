package com.inmobi.media;

/** An InMobi ad request that tells its listener ({@link p5_2}) of the error it failed with. */
public final class n6_2 {
    private final p5_2 listener;

    public n6_2(p5_2 listener) {
        this.listener = listener;
    }

    public static void a(n6_2 request, b2_2 error) {
        request.listener.a(error);
    }
}
