/*
 * The envelope every ApiService reply is decoded into; BaseRequest checks code against the success
 * codes, then reads data or message.
 */
package com.dm.dsh.http;

/**
 * The server's reply: {"code":..., "message":..., "data":...}.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
