// Stand-in for the Tapjoy SDK (not served, so a plain stand-in; no content ever fills): a
// placement, with the listener of its events.
package com.tapjoy;

import app.listener.PlacementListener;

public class TJPlacement {
    /** The listener of the placement's events, or null. */
    public PlacementListener c;
}
