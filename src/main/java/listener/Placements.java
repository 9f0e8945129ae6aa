package listener;

import analytics.PlacementMap;

/** The offer-wall placements the app made, by name. */
public final class Placements {
    public static final PlacementMap registry = new PlacementMap();

    private Placements() {
    }
}
