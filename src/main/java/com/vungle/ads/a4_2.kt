package com.vungle.ads

/** An error of the Vungle SDK: its code and message (a load never fills: "no fill"). */
class a4_2(@JvmField val code: Int, message: String) : Exception(message)
