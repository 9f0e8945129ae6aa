// Stand-in for OMID, the Open Measurement SDK as built into AdColony (not served, so a plain
// stand-in): the integration partner measurement is reported for.
package com.iab.omid.library.adcolony.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new Partner(name, version);
    }

    @Override
    public String toString() {
        return name + " " + version;
    }
}
