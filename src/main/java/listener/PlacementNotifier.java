package listener;

import androidx.annotation.Nullable;

/** Remembers the content of the placement that closed last, for the next request to report. */
public final class PlacementNotifier {
    @Nullable
    public static volatile String lastContent;

    private PlacementNotifier() {
    }

    public static void record(@Nullable String content) {
        lastContent = content;
    }
}
