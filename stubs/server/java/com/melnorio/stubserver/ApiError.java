package com.melnorio.stubserver;

/**
 * An error answer: the HTTP status and the msg put in the {"code","msg"} envelope that the app's
 * CommonSubscriber reads from an error body (it shows msg for any status except 400).
 */
class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + "不存在");
    }

    static ApiError bad(String msg) {
        return new ApiError(422, msg);
    }
}
