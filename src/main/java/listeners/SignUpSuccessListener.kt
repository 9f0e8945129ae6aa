package listeners

/** The value an animation callback hands back for every frame. */
interface SignUpSuccessListener
