// Stand-in for AppsFlyer's OAID add-on (com.appsflyer:oaid, not served by the registry). The served
// AppsFlyer SDK links against it. OAID comes from a device maker's ID service, which this device
// does not have, so fetch() finds no id.
package com.appsflyer.oaid;

import android.content.Context;

public class OaidClient {
    public static class Info {
        private final String id;
        private final Boolean lat;

        public Info(String id, Boolean lat) {
            this.id = id;
            this.lat = lat;
        }

        public String getId() {
            return id;
        }

        public Boolean getLat() {
            return lat;
        }
    }

    private final Context context;
    private boolean logging;

    public OaidClient(Context context) {
        this.context = context;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** The OAID of this device, or null when no ID service answers (always, here). */
    public Info fetch() {
        if (logging) {
            android.util.Log.d("OaidClient", "no OAID service on " + context.getPackageName());
        }
        return null;
    }
}
