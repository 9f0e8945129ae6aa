package ads

/** The ad message under the name the obfuscated ad code gives it. */
typealias k1_2 = AdEventLogger
