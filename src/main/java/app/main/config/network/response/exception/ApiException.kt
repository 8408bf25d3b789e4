package app.main.config.network.response.exception

import java.io.IOException

/**
 * A reply whose code is not 200. It is an IOException, so OkHttp hands it on to the caller.
 */
class ApiException(val code: Int, message: String, val url: String) : IOException(message)
