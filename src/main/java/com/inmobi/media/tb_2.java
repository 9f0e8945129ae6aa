package com.inmobi.media;

/** An ad event for the InMobi event sink ({@link rb}); no ad ever fills, so none arises. */
public final class tb_2 {
}
