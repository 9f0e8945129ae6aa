/*
 * Gathers static helpers in the companion of an abstract class whose only instance members are two
 * abstract methods taking a font size and a typeface. The main path turns a Graph API reply into
 * responses. parseResponses parses the text once, wraps a lone result with the HTTP status and
 * checks that the element count matches the batch. It then passes each element to
 * parseSingleResult, which builds an error response or an object, array or "null" result; on some
 * errors it also passes a rebuilt token or null to AccessTokenManager.f.o().c. The other helpers
 * build an unsent app-indexing request, check serializer formats, hash signing certificates, and
 * choose colors, filters, styles and resource ids for views.
 */
package app.color

import com.brivotra.android.milestone.R
import analytics2.AdMetricsTracker
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.g0_2
import app.chatbot.network.AppUtils
import app.support.AbstractBarcodeWriter
import app.support.DeviceSession
import chat.ChatHost
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Utility
import com.facebook.y_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import io.ktor.utils.io.tryCopyException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import navigation.ArgumentSpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import util.DelayedTask

/**
 * Helpers for Graph API requests and responses, JSON format checks and view styling.
 */
abstract class GraphResponseHelper {
    /**
     * Abstract with no body, so every concrete subclass must supply its own handling of the given
     * size before the class can be instantiated.
     */
    abstract fun setFontSize(fontSize: Int)

    /**
     * Receives a typeface and a flag whose meaning is left to each subclass; as with setFontSize
     * there is no default body to fall back on.
     */
    abstract fun applyTypeface(typeface: Typeface, flag: Boolean)

    companion object {
        // Each call constructs a new ChatHost with the constructor argument 8; nothing is cached,
        // so two calls never return the same instance.
        @JvmStatic
        fun createDefaultConfig(): ChatHost = ChatHost(8)

        /**
         * Throws a recovered copy of [cause] if one can be made, otherwise [cause] itself.
         */
        @JvmStatic
        fun rethrowRecovered(cause: Throwable): Nothing {
            // tryCopyException receives the same throwable both as the exception to copy and as
            // its cause; a non-null result is what gets thrown instead of the original.
            val recovered = try {
                tryCopyException(cause, cause)
            } catch (e: Throwable) {
                // A failure while copying is swallowed here, so the copying step itself can never
                // replace the caller's error with an unrelated one.
                null
            }
            // The Nothing return type tells the compiler this call never completes normally, so
            // callers can use it as the last expression of a branch. When no copy is available,
            // the very object passed in is rethrown with its original stack trace.
            throw recovered ?: cause
        }

        // A safe cast: a Decoder that is not a JsonDecoder yields null, and error() then throws
        // IllegalStateException naming the actual decoder class, so a serializer built on this can
        // only run under the Json format.
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder =
            decoder as? JsonDecoder
                ?: error(
                    "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}",
                )

        // Writing-side counterpart of asJsonDecoder: a non-Json encoder fails with
        // IllegalStateException before anything is written.
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoder =
            encoder as? JsonEncoder
                ?: error(
                    "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}",
                )

        /**
         * Returns a [GraphRequest] that can be used to send the app index structure to Facebook
         *
         * @param appIndexingTree  The serialized app index tree that is to be sent
         * @param token            The [AccessToken] to use for the request
         * @param appId            The appId to use for the request
         * @return a [GraphRequest] which has not been executed yet, or null if [appIndexingTree] is null.
         */
        @JvmStatic
        fun buildAppIndexingRequest(
            appIndexingTree: String?,
            token: AccessToken?,
            appId: String?,
        ): GraphRequest? {
            // A null tree returns before any request object is created, so callers get null rather
            // than a request with no tree parameter.
            if (appIndexingTree == null) {
                return null
            }
            // A fixed constant that is both sent as the request_type parameter and tested below to
            // decide whether the session id is attached.
            val requestType = "app_indexing"
            val formatString = "%s/app_indexing"
            // Locale.US pins the formatting locale whatever the device setting is. With appId
            // "123" the path becomes "123/app_indexing"; a null appId is written by %s as the text
            // "null".
            val graphPath = String.format(Locale.US, formatString, appId)
            // The two trailing nulls are passed as they are; every parameter this method adds to
            // the request is attached further down, after the request object exists.
            val graphRequest = AdMetricsTracker.newGraphPathRequest(
                token,
                graphPath,
                null,
                null,
            )
            // A non-null value already held in graphRequest.d is reused, so keys it carries are
            // kept and only tree, app_version, platform, request_type and device_session_id are
            // added or overwritten.
            var bundle = graphRequest.d
            if (bundle == null) {
                bundle = Bundle()
            }
            bundle.putString("tree", appIndexingTree)
            // The package name and package manager used for the version lookup both come from the
            // context returned by FacebookSdk.a(); the lookup passes flags 0 because only
            // versionName is read.
            val appContext = FacebookSdk.a()
            // A missing package entry is not fatal: NameNotFoundException turns into an empty
            // app_version instead of aborting the request.
            val packageVersion: String = try {
                val packageName = appContext.packageName
                val pkgInfo =
                    appContext.packageManager.getPackageInfo(
                        packageName,
                        0,
                    )
                pkgInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            bundle.putString("app_version", packageVersion)
            // The platform value is the literal android, so the server receives the same value for
            // every request built here.
            bundle.putString("platform", "android")
            bundle.putString(
                "request_type",
                requestType,
            )
            // requestType was set to "app_indexing" above and is never reassigned, so this branch
            // runs on every call and each built request carries the id from
            // DeviceSession.getSessionId().
            if (requestType == "app_indexing") {
                val sessionId = DeviceSession.getSessionId()
                bundle.putString("device_session_id", sessionId)
            }
            // Writing the bundle back is required: when the request held null, the fresh Bundle
            // filled above exists only in this local variable, and every parameter would be lost
            // without this assignment.
            graphRequest.d = bundle
            // y_2(2) is passed to graphRequest.j here, before the request leaves this method, so
            // whatever that call sets up is already in place when a caller sends the request.
            val callback = y_2(2)
            graphRequest.j(callback)
            // The request is returned unsent; executing it, and choosing the thread to do so on,
            // is left to the caller.
            return graphRequest
        }

        // Builds one failed response per request in the order of requests, so index i of the
        // result pairs with requests[i]. Each response gets its own FacebookRequestError wrapping
        // the same exception and shares the one connection; an empty list yields an empty result.
        @JvmStatic
        fun createErrorResponses(
            requests: List<GraphRequest>,
            connection: HttpURLConnection,
            error: FacebookException,
        ): ArrayList<GraphResponse> {
            // Presized to requests.size because exactly one element is added per request, so the
            // list never has to grow.
            val responses = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                val errorResponse =
                    GraphResponse(
                        request,
                        connection,
                        FacebookRequestError(error),
                    )
                responses.add(errorResponse)
            }
            return responses
        }

        // Turns one element of a batch reply into a GraphResponse. A JSONObject with "code" is
        // checked for errors, first in its body and then by status; an error gives an error
        // response after possible token handling, otherwise the body gives an object or array
        // response. JSONObject.NULL, or a body that is neither, gives a response with text "null";
        // other input types throw FacebookException. originalResult reaches only the error
        // objects.
        @JvmStatic
        fun parseSingleResult(
            request: GraphRequest,
            connection: HttpURLConnection,
            obj: Any?,
            originalResult: Any?,
        ): GraphResponse {
            // A var because a body that is neither object nor array replaces it with
            // JSONObject.NULL further down, routing that case into the same null-result return.
            var `object` = obj
            if (`object` is JSONObject) {
                val jsonObject = `object` as JSONObject
                var error: FacebookRequestError? = null
                try {
                    // Without a "code" key no error is detected at all: error stays null and the
                    // element goes straight to body extraction, which treats it as a success.
                    if (jsonObject.has("code")) {
                        val responseCode = jsonObject.getInt("code")
                        // Only a JSONObject body is searched for error fields; an array, string or
                        // absent body skips to the status check below, where the HTTP status alone
                        // decides.
                        var body =
                            Utility.x(
                                jsonObject,
                                "body",
                                "FACEBOOK_NON_JSON_RESULT",
                            )
                        if (body != null && body is JSONObject) {
                            val jsonBody = body
                            // The body may report an error either through an "error" object or through
                            // "error_code", "error_msg" or "error_reason" fields.
                            var hasError = false
                            // Defaults for anything the reply omits: -1 for both numeric codes,
                            // null for the texts and false for transient, so a body of
                            // {"error":{}} still yields an error with code -1 and subcode -1.
                            var isTransient = false
                            var errorCode = -1
                            var errorSubCode = -1
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var errorUserTitle: String? = null
                            var errorUserMessage: String? = null
                            // The nested "error" object wins: when it is present, flat error_code,
                            // error_msg and error_reason fields are ignored even if they also
                            // appear.
                            if (jsonBody.has("error")) {
                                hasError = true
                                // When the error value is absent, jsonError is null and each safe
                                // call below falls back to its default through the elvis
                                // operators.
                                val jsonError =
                                    Utility.x(
                                        jsonBody,
                                        "error",
                                        null,
                                    ) as JSONObject?
                                errorType = jsonError?.optString("type", null)
                                // optString and optInt with explicit fallbacks return those
                                // fallbacks for missing keys instead of throwing, so a partial
                                // error object does not raise JSONException here.
                                errorMessage = jsonError?.optString("message", null)
                                errorCode = jsonError?.optInt("code", -1) ?: -1
                                errorSubCode = jsonError?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage = jsonError?.optString("error_user_msg", null)
                                errorUserTitle = jsonError?.optString("error_user_title", null)
                                // Only the nested form can mark an error as transient; the flat
                                // form below always leaves it false.
                                isTransient = jsonError?.optBoolean("is_transient", false) ?: false
                            } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") ||
                                jsonBody.has("error_reason")
                            ) {
                                // Flat form: any one of the three keys is enough. For
                                // {"error_code":100,"error_msg":"bad"} the result is code 100,
                                // subcode -1, message "bad" and type null, with no user title or
                                // message, because this form never sets them.
                                hasError = true
                                errorType = jsonBody.optString("error_reason", null)
                                errorMessage = jsonBody.optString("error_msg", null)
                                // A non-numeric error_code leaves -1 in place through optInt's
                                // fallback, the same as a missing one.
                                errorCode = jsonBody.optInt(
                                    "error_code",
                                    -1,
                                )
                                errorSubCode = jsonBody.optInt(
                                    "error_subcode",
                                    -1,
                                )
                                isTransient = false
                            }

                            // hasError depends only on which keys exist, not on their values, so a
                            // reply whose error fields are all empty still yields an error
                            // carrying responseCode and the -1 defaults.
                            if (hasError) {
                                // Argument order matters: status, error code, subcode, type,
                                // message, user title, user message, the whole parsed reply, a
                                // null slot and then the transient flag.
                                error =
                                    FacebookRequestError(
                                        responseCode,
                                        errorCode,
                                        errorSubCode,
                                        errorType,
                                        errorMessage,
                                        errorUserTitle,
                                        errorUserMessage,
                                        originalResult,
                                        null,
                                        isTransient,
                                    )
                            }
                        }

                        // A non-2xx status without error details in the body is still an error.
                        if (error == null &&
                            (
                                responseCode < 200 ||
                                    responseCode > 299
                                )
                        ) {
                            var errorBody: JSONObject? = null
                            if (jsonObject.has("body")) {
                                errorBody =
                                    Utility.x(
                                        jsonObject,
                                        "body",
                                        "FACEBOOK_NON_JSON_RESULT",
                                    ) as JSONObject?
                            }
                            // Status-only error: code 404 with body {"data":[]} gives an error
                            // with status 404 and -1 for both codes. A 2xx status with no error
                            // fields leaves error null, and the body is returned as data.
                            error =
                                FacebookRequestError(
                                    responseCode,
                                    -1,
                                    -1,
                                    null,
                                    null,
                                    null,
                                    null,
                                    originalResult,
                                    null,
                                    false,
                                )
                        }
                    }
                } catch (e: JSONException) {
                    // A JSONException anywhere in the checks above discards any error found so
                    // far, so the element continues as if it had none and its body is extracted
                    // below.
                    error = null
                }
                // Error path: the error is logged under the tag com.facebook.e0, checked against
                // the stored token, and returned without the body ever being read as data.
                if (error != null) {
                    Log.e(
                        "com.facebook.e0",
                        error.toString(),
                    )

                    // Handle authentication errors
                    val accessToken = request.a
                    // Token handling runs only when error.c equals 190 and the request's own token
                    // is non-null and equal to AbstractBarcodeWriter.currentAccessToken(). An
                    // error on a request made with any other token leaves stored tokens alone.
                    if (error.c == 190 &&
                        accessToken != null &&
                        accessToken == AbstractBarcodeWriter.currentAccessToken()
                    ) {
                        // error.d selects the action: 493 may rebuild the token, while every other
                        // value passes null and true to AccessTokenManager.f.o().c.
                        when (error.d) {
                            493 -> {
                                // Only a token that has not expired yet is refreshed in place.
                                val currentToken =
                                    AbstractBarcodeWriter.currentAccessToken()
                                if (currentToken != null && !Date().after(
                                        currentToken.b,
                                    )
                                ) {
                                    val tokenCachingStrategy =
                                        AccessTokenManager.f.o().c
                                    // When the value read from AccessTokenManager.f.o().c is null,
                                    // nothing more happens in this branch: no token is built and
                                    // nothing is passed on.
                                    if (tokenCachingStrategy != null) {
                                        val refreshedPermissions =
                                            tokenCachingStrategy.c
                                        val declinedPermissions =
                                            tokenCachingStrategy.d
                                        val expiredPermissions =
                                            tokenCachingStrategy.f
                                        // The two values named for expiration and last refresh
                                        // both hold the moment of handling; every other value is
                                        // copied unchanged from the held fields.
                                        val refreshedExpirationDate = Date()
                                        val refreshedLastRefreshDate = Date()
                                        val accessTokenSource = tokenCachingStrategy.h
                                        val currentDataAccessExpirationTime = tokenCachingStrategy.l
                                        // The new token takes g, j_2 and k and the permission,
                                        // source and data-access values straight from the held
                                        // fields; only the two fresh dates differ from what was
                                        // held.
                                        val newToken =
                                            AccessToken(
                                                tokenCachingStrategy.g,
                                                tokenCachingStrategy.j_2,
                                                tokenCachingStrategy.k,
                                                refreshedPermissions,
                                                declinedPermissions,
                                                expiredPermissions,
                                                accessTokenSource,
                                                refreshedExpirationDate,
                                                refreshedLastRefreshDate,
                                                currentDataAccessExpirationTime,
                                            )
                                        // The rebuilt token is passed with true to the same call
                                        // that the other branch makes with null.
                                        AccessTokenManager.f.o()
                                            .c(newToken, true)
                                    }
                                }
                            }

                            else ->
                                AccessTokenManager.f.o().c(
                                    null,
                                    true,
                                )
                        }
                    }
                    // The error response carries no body data, whatever the body contained.
                    return GraphResponse(
                        request,
                        connection,
                        error,
                    )
                }
                // The success path reads the body again rather than reusing the copy from the
                // error checks, because those checks, and their copy, are skipped when "code" is
                // missing.
                val body =
                    Utility.x(
                        jsonObject,
                        "body",
                        "FACEBOOK_NON_JSON_RESULT",
                    )
                // An object body keeps both forms: its serialized text and the object itself.
                if (body is JSONObject) {
                    return GraphResponse(
                        request,
                        connection,
                        body.toString(),
                        body,
                    )
                } else if (body is JSONArray) {
                    // An array body uses the five-argument constructor, passing null for the text
                    // and the array as the fourth argument.
                    return GraphResponse(
                        request,
                        connection,
                        null,
                        body,
                        null,
                    )
                }
                // Body is neither an object nor an array.
                `object` = JSONObject.NULL
            }
            // Identity check against the shared NULL sentinel of org.json; its toString() is
            // "null", so such results carry the text "null" and no object.
            if (`object` === JSONObject.NULL) {
                return GraphResponse(
                    request,
                    connection,
                    `object`.toString(),
                    null,
                )
            }
            // Any other type is rejected. A String element such as "ok" gives a message ending in
            // "class: String", which parseResponses turns into an error response for that request.
            throw FacebookException(
                "Got unexpected object type in response, class: " +
                    `object`!!.javaClass.simpleName,
            )
        }

        // Parses a whole HTTP reply into one GraphResponse per batch request, in request order.
        // The text is parsed once, a single request's result is wrapped with the HTTP status so it
        // looks like a one-element batch reply, the count is checked, and each element goes
        // through parseSingleResult. Malformed JSON and a count mismatch throw; a failure inside
        // one element becomes an error response for that request only.
        @JvmStatic
        fun parseResponses(
            stream: InputStream?,
            connection: HttpURLConnection,
            requests: GraphRequestBatch,
        ): ArrayList<GraphResponse> {
            // The raw text and its length are passed to DelayedTask.log with INCLUDE_RAW_RESPONSES
            // before any parsing, so that call happens even for replies that then fail to parse.
            val responseString = Utility.M(stream)
            DelayedTask.log(
                LoggingBehavior.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                responseString.length,
                responseString,
            )
            // nextValue reads only the first JSON value and may return an object, array, string,
            // number, boolean or JSONObject.NULL; a syntax error throws JSONException, which this
            // method does not catch.
            val resultObject = JSONTokener(responseString).nextValue()
            // numRequests is the size of requests.d; both the wrapping choice and the count check
            // below depend on it.
            val numRequests = requests.d.size
            // The list may already gain an entry during wrapping, before the loop adds the
            // per-element responses.
            val responses = ArrayList<GraphResponse>(numRequests)

            // A single request's result is wrapped into a one-element array together with the status code.
            val resultObjects: Any =
                if (numRequests == 1) {
                    // For one request the server reply is the result itself, not an array.
                    // Wrapping it as [{"body":reply,"code":status}] lets the loop treat it like
                    // batch output: a 200 reply {"id":"7"} becomes
                    // [{"body":{"id":"7"},"code":200}].
                    val originalRequest = requests[0]
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("body", resultObject)
                        // Reading responseCode may throw IOException; that and a JSONException
                        // from put are both caught below.
                        jsonObject.put("code", connection.responseCode)
                        val jsonArray = JSONArray()
                        jsonArray.put(jsonObject)
                        jsonArray
                    } catch (e: JSONException) {
                        // On a wrapping failure an error response is added and the unwrapped reply
                        // becomes the result, which then faces the count check below.
                        responses.add(
                            GraphResponse(
                                originalRequest,
                                connection,
                                FacebookRequestError(
                                    e,
                                ),
                            ),
                        )
                        resultObject
                    } catch (e: IOException) {
                        responses.add(
                            GraphResponse(
                                originalRequest,
                                connection,
                                FacebookRequestError(
                                    e,
                                ),
                            ),
                        )
                        resultObject
                    }
                } else {
                    // With several requests the reply must already be an array holding one {code,
                    // body} element per request.
                    resultObject
                }
            // The element count must match the request count exactly: three requests answered by a
            // two-element array throw "Unexpected number of results", as does any reply that is
            // not an array.
            if (resultObjects !is JSONArray || resultObjects.length() != numRequests) {
                throw FacebookException("Unexpected number of results")
            }
            // The loop pairs element i with requests[i]; count equals numRequests at this point,
            // and with zero requests the loop is skipped and an empty list is returned.
            var i = 0
            val count = resultObjects.length()
            if (count > 0) {
                while (true) {
                    val originalRequest = requests[i]
                    // Per-element failures are contained: a JSONException or FacebookException
                    // becomes an error response for that request and the loop moves on, so one bad
                    // element never drops the others.
                    try {
                        val obj = resultObjects[i]
                        // The whole parsed reply, not the element, is passed as originalResult;
                        // for a single request this is the unwrapped server reply rather than the
                        // wrapper built above.
                        val response =
                            parseSingleResult(
                                originalRequest,
                                connection,
                                obj,
                                resultObject,
                            )
                        responses.add(response)
                    } catch (e: JSONException) {
                        responses.add(
                            GraphResponse(
                                originalRequest,
                                connection,
                                FacebookRequestError(
                                    e,
                                ),
                            ),
                        )
                    } catch (e: FacebookException) {
                        responses.add(
                            GraphResponse(
                                originalRequest,
                                connection,
                                FacebookRequestError(
                                    e,
                                ),
                            ),
                        )
                    }
                    // The index advances after success and failure alike, keeping each response at
                    // the position of its request.
                    i++
                    if (i >= count) {
                        break
                    }
                }
            }
            // The second log call runs only after every element is handled, and receives
            // requests.c, the text length and the built list.
            DelayedTask.log(
                LoggingBehavior.REQUESTS,
                "Response",
                "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                requests.c,
                responseString.length,
                responses,
            )
            return responses
        }

        // Returns the Base64 SHA-1 digests of the app's signing certificates, separated by colons.
        @JvmStatic
        fun getAppSignatureHash(ctx: Context): String {
            try {
                val packageName = ctx.packageName
                val packageManager = ctx.packageManager
                // GET_SIGNATURES makes the returned package info include the signing certificates
                // that the loop below hashes.
                val sigInfo =
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES,
                    )
                val result = StringBuilder()
                for (sig in sigInfo.signatures!!) {
                    // A fresh SHA1 instance per certificate keeps each digest independent;
                    // getInstance throws NoSuchAlgorithmException when no provider offers SHA1,
                    // which the catch below turns into an empty string.
                    val sha1 = MessageDigest.getInstance("SHA1")
                    sha1.update(sig.toByteArray())
                    // A SHA-1 digest is 20 bytes, which Base64 turns into 28 characters; with
                    // Base64.DEFAULT the encoder also ends its output with a line break, so each
                    // entry is those 28 characters and a newline, followed by the colon.
                    result.append(Base64.encodeToString(sha1.digest(), Base64.DEFAULT))
                    result.append(":")
                }
                // Drops the trailing colon left by the loop: entries A and B build "A:B:" and
                // return "A:B". With no certificates the builder stays empty and an empty string
                // is returned.
                return if (result.isNotEmpty()) {
                    result.substring(0, result.length - 1)
                } else {
                    result.toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that cannot be found and a missing digest algorithm both give the
                // empty string, so callers cannot tell these failures from an app with no
                // certificates.
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        /**
         * Returns the keys of [params] whose arguments have no default and are not optional
         * and for which [isArgumentMissing] returns true.
         */
        @JvmStatic
        fun getMissingArguments(
            params: Map<String, ArgumentSpec?>,
            isArgumentMissing: (String) -> Boolean,
        ): ArrayList<String> = params
            .filterValues { !it!!.hasDefault && !it.isOptional }
            .keys
            .filterTo(ArrayList(), isArgumentMissing)

        // Tints the view's existing background in place with SRC_ATOP, which colors only the
        // drawable's non-transparent pixels and keeps its shape. A selected view gets the first
        // color of the theme named by colorType, chosen through getColorFilter; any other view
        // gets R.color.default_theme_color.
        @JvmStatic
        fun tintBackground(textView: TextView, colorType: String) {
            // The background must exist: assigning a null platform value to this non-null Drawable
            // throws NullPointerException.
            val backgroundDrawable: Drawable = textView.background
            val colorFilter =
                if (textView.isSelected) {
                    val context = textView.context
                    // The slot is fixed to "one" and colorType names the theme, so an unknown
                    // colorType still yields a filter, taken from theme_full_one.
                    getColorFilter(
                        context,
                        "one",
                        colorType,
                    )
                } else {
                    // Unselected views ignore colorType entirely; the same default color is used
                    // for every theme.
                    val color =
                        ContextCompat.getColor(
                            textView.context,
                            R.color.default_theme_color,
                        )
                    PorterDuffColorFilter(
                        color,
                        PorterDuff.Mode.SRC_ATOP,
                    )
                }
            // setColorFilter changes the drawable the view already holds, so no new background is
            // set and the tint shows on the next draw.
            backgroundDrawable.setColorFilter(colorFilter)
        }

        // Passing null removes the background entirely; a later tintBackground call on the same
        // view then fails because it needs a background.
        @JvmStatic
        fun setViewBackground(view: TextView, drawable: Drawable?) {
            view.background = drawable
        }

        @JvmStatic
        fun setTextColorForType(textView: TextView, color: String?, colorType: String?) {
            val context = textView.context
            // color and colorType are passed on in that order, and the resolved value replaces the
            // view's whole text color. A binding run before its item is set passes nulls: no color yet.
            val drawableColor = AppUtils.getThemeColor(context, color ?: return, colorType ?: return)
            // When either argument was null the method has already returned, leaving the view's
            // current text color untouched.
            textView.setTextColor(drawableColor)
        }

        // Maps a theme name and a color slot to a SRC_ATOP filter built from a color resource. Ten
        // theme names are recognized, each mapping slots "one" to "ten" to its own resource set,
        // and any other slot falls back to that theme's "one". A type matching none of the ten
        // falls through to the last block, which uses the same theme_full resources as
        // "Color-full". Matching is exact and case-sensitive, and each call builds a new filter.
        @JvmStatic
        fun getColorFilter(
            context: Context,
            color: String,
            type: String,
        ): PorterDuffColorFilter {
            // The outer when has no else branch: an unmatched type leaves it without returning,
            // and that is what sends control to the default block at the end.
            when (type) {
                "Blade Runner Midnight" -> {
                    // Each inner when returns from every branch, else included, so a matched theme
                    // never reaches the default block below.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_blade_runner_midnight_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "About Time" -> {
                    // Slot names are spelled-out lowercase words; a digit such as "7" or a
                    // capitalized "Seven" matches no slot and yields this theme's first color.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_about_time_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Color-full" -> {
                    // This theme uses the same theme_full resources as the default block, so
                    // ("four", "Color-full") and ("four", "no such theme") both resolve to
                    // R.color.theme_full_four.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_full_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "LaLa Lands" -> {
                    // ContextCompat.getColor resolves each resource through the given context and
                    // throws Resources.NotFoundException if an id has no value there.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_lala_lands_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Inside Out Colors" -> {
                    // Every branch in this method uses PorterDuff.Mode.SRC_ATOP, so only the color
                    // resource differs from case to case.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_inside_out_colors_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Coffee Prince" -> {
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_coffee_prince_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Amadeus" -> {
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_amadeus_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Colors of Squid Game" -> {
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_colors_of_squid_game_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "The Devil Wears Prad@" -> {
                    // This theme's name contains an @ sign; a type string spelled without it
                    // matches no branch and gets the theme_full colors of the default block.
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_the_devil_wears_prad_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
                "Parasite" -> {
                    when (color) {
                        "one" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "two" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_two,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "three" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_three,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "four" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_four,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "five" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_five,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "six" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_six,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "seven" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_seven,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "eight" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_eight,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "nine" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_nine,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        "ten" ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_ten,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                        else ->
                            return PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.theme_parasite_one,
                                ),
                                PorterDuff.Mode.SRC_ATOP,
                            )
                    }
                }
            }
            // Default block for theme names that match none of the ten; an empty or misspelled
            // type lands here, so ("two", "") gives R.color.theme_full_two.
            when (color) {
                "one" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_one,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "two" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_two,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "three" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_three,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "four" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_four,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "five" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_five,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "six" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_six,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "seven" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_seven,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "eight" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_eight,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "nine" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_nine,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                "ten" ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_ten,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
                else ->
                    return PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_full_one,
                        ),
                        PorterDuff.Mode.SRC_ATOP,
                    )
            }
        }

        // Picks one of two styles from the content: null, empty or whitespace-only text such as "
        // " gets R.style.hintText, and text with any visible character gets
        // R.style.hintTextSelected. Only the attributes defined in the chosen style change; the
        // text itself is not touched.
        @JvmStatic
        fun applyTextAppearance(editText: EditText, text: String?) {
            if (text != null && text.isNotBlank()) {
                editText.setTextAppearance(
                    R.style.hintTextSelected,
                )
            } else {
                editText.setTextAppearance(R.style.hintText)
            }
        }

        // Reads attrResId from the style android.R.style.Animation_Activity, not from the
        // context's theme, and returns the resource id the style assigns to it, or -1 when the
        // style does not define that attribute. For android.R.attr.activityOpenEnterAnimation it
        // returns the animation that style sets for opening activities.
        @JvmStatic
        fun resolveResourceId(context: Context, attrResId: Int): Int {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attrResId),
            )
            val resourceId = typedArray.getResourceId(0, -1)
            // recycle hands the TypedArray back for reuse, so the id is copied into a local first
            // and the array is not touched afterwards.
            typedArray.recycle()
            return resourceId
        }

        // Throws g0_2 when the flag defaultMessage is false and does nothing when it is true. The
        // message comes from AbstractBarcodeWriter.formatMessage(lazyMessage, arg) and is built
        // only on the failing path, so passing checks pay no formatting cost.
        @JvmStatic
        fun checkCondition(arg: Any?, lazyMessage: String, defaultMessage: Boolean) {
            if (!defaultMessage) {
                throw g0_2(AbstractBarcodeWriter.formatMessage(lazyMessage, arg))
            }
        }
    }
}
