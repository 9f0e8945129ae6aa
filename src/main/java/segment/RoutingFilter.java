package segment;

/**
 * The user segment the offer-wall SDK routes by, as an int from 1 to 4 (4 is unknown), and the
 * value it is stored under in the "pref_user_segment" preference: 1 to 3 as 0 to 2, unknown as -1.
 */
public final class RoutingFilter {
    private RoutingFilter() {
    }

    public static int toPrefValue(int segment) {
        switch (segment) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return -1;
        }
    }
}
