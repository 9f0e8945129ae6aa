package mediation.vungle

/**
 * Passed to each Vungle ad request by the adapter that loads it; the request keeps it for the
 * ad's lifetime.
 */
class AdLoadHelper
