package ads

/** The options of one request to the rewarded-video network, taken from the mediation config. */
class AdOptions
