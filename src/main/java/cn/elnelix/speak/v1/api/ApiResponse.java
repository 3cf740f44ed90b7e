/*
 * The backend's reply envelope: a status code, a message shown to the user, an error code and the
 * payload. Success means code 200; CodecInterceptor rejects any other envelope before Retrofit
 * sees it, and code 402 means the session was taken over on another device.
 */
package cn.elnelix.speak.v1.api;

public class ApiResponse<T> {
    private int code;
    private String msg;
    private int errCode;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
