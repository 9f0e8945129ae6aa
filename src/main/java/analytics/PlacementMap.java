package analytics;

import com.tapjoy.TJPlacement;

import java.util.HashMap;

/** The offer-wall placements by name; lock on the map. */
public final class PlacementMap extends HashMap<String, TJPlacement> {
}
