package requests

/** The request a network read belongs to; [url] is where it was sent. */
class RequestData(val url: String)
