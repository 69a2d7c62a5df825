package com.zalnonex.jinshiyun.http.error

/**
 * Error codes and messages for failures that are not business errors from the server. The HTTP
 * entries carry the status code they stand for, so ExceptionHandler can match
 * HttpException.code() against them; the others use codes outside the HTTP range.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    /** 未登录或登录失效 */
    UNLOGIN(-1001, "You are not signed in or your session has ended, please sign in again"),

    /**
     * Only these eight HTTP statuses have an entry of their own.
     */
    UNAUTHORIZED(401, "This request needs authentication"),
    FORBIDDEN(403, "The resource is not available, the server refused the request"),
    NOT_FOUND(404, "The requested resource was not found"),
    REQUEST_TIMEOUT(408, "The request timed out"),
    INTERNAL_SERVER_ERROR(500, "Internal server error"),
    BAD_GATEWAY(502, "Bad gateway"),
    SERVICE_UNAVAILABLE(503, "The server is temporarily unavailable"),
    GATEWAY_TIMEOUT(504, "Gateway timeout"),

    /** 未知错误 */
    UNKNOWN(1000, "Unknown error"),
    /**
     * Codes from 1000 up lie outside the HTTP status range (100 to 599), so they cannot match an
     * HTTP code. Each code must stay unique for a match by code to be unambiguous.
     */
    PARSE_ERROR(1001, "The data could not be parsed"),
    NETWORD_ERROR(1002, "Network error, please check your connection"),
    SSL_ERROR(1003, "Certificate verification failed"),
    TIMEOUT_ERROR(1004, "The network connection timed out"),
    UNKNOW_HOST(1005, "Cannot resolve the server address");
}
