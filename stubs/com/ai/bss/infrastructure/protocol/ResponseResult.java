// Stand-in for the shared com.ai library's reply wrapper, which can't be had here: a code, a
// message and the data, written out as JSON by Spring through the getters.
package com.ai.bss.infrastructure.protocol;

public class ResponseResult<T> {

    private final String code;

    private final String message;

    private final T data;

    private ResponseResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> ResponseResult<T> sucess(T data) {
        return new ResponseResult<>("0", "success", data);
    }

    public static <T> ResponseResult<T> error(String code, String message) {
        return new ResponseResult<>(code, message, null);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
