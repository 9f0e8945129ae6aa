package ads;

import androidx.annotation.Nullable;

/** The ad view a request (AdRequestTask) is made for: the zone and the size it was requested in. */
public class AdView {
    @Nullable
    public String zoneId;
    @Nullable
    public ItemStore adSize;
}
