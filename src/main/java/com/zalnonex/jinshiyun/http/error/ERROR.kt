package com.zalnonex.jinshiyun.http.error

/**
 * Error codes and messages for failures that are not business errors from the server. The HTTP
 * entries carry the status code they stand for, so ExceptionHandler can match
 * HttpException.code() against them; the others use codes outside the HTTP range.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    /** 未登录或登录失效 */
    UNLOGIN(-1001, "当前未登录或登录已失效，请重新登录"),

    UNAUTHORIZED(401, "当前请求需要用户验证"),
    FORBIDDEN(403, "资源不可用，服务器拒绝执行"),
    NOT_FOUND(404, "无法找到指定位置的资源"),
    REQUEST_TIMEOUT(408, "请求超时"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    BAD_GATEWAY(502, "网关错误"),
    SERVICE_UNAVAILABLE(503, "服务器暂时不可用"),
    GATEWAY_TIMEOUT(504, "网关超时"),

    /** 未知错误 */
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "数据解析错误"),
    NETWORD_ERROR(1002, "网络连接错误，请检查网络"),
    SSL_ERROR(1003, "证书验证失败"),
    TIMEOUT_ERROR(1004, "网络连接超时"),
    UNKNOW_HOST(1005, "无法解析服务器地址");
}
