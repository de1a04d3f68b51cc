package com.norrilio.base.bean;

public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public BaseBean() {
    }

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
