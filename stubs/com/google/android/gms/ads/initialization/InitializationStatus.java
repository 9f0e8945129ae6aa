// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the state of the
// SDK's mediation adapters after initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter class name to its status. No adapter runs here, so the stand-in's map is empty. */
    Map<String, Object> getAdapterStatusMap();
}
