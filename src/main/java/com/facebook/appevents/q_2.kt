package com.facebook.appevents

/** App events kept on the device between runs, grouped by the pair they were logged under ([b]). */
class q_2 {
    @JvmField
    val b: HashMap<b_2, List<e_2>> = HashMap()
}
