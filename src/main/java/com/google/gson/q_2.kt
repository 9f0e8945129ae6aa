package com.google.gson

/**
 * The app's name for [JsonIOException]: thrown when a JSON body is not read to its end or cannot
 * be read at all.
 */
typealias q_2 = JsonIOException
