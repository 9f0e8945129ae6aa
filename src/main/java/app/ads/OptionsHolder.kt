package app.ads

import ads.EventParams

/** The ad SDK's app options, as sent to the controller ("Options.set_options"). */
class OptionsHolder(@JvmField val options: EventParams)
