package http

/** The service method a Retrofit request was made by (the request's tag). */
typealias RequestType = retrofit2.Invocation
