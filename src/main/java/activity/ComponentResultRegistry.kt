package activity

import result.ResultRegistry

/** The result registry of one of the app's activities. */
class ComponentResultRegistry : ResultRegistry()
