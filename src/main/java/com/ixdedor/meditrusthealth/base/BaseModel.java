package com.ixdedor.meditrusthealth.base;

/**
 * Response envelope of every API call: code "200000" is success, "400001" an expired token;
 * message (and subMessage) explain a failure, and result carries the payload.
 */
public class BaseModel<T> {
    public String code;
    public String message;
    public String subMessage;
    public boolean success;
    public T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
