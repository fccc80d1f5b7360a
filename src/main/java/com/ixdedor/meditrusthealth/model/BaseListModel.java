/*
 * Wraps a list response: a code, a message with a sub-message, a success flag and a list of T
 * results, all exposed through public fields and plain accessors.
 */
package com.ixdedor.meditrusthealth.model;

import java.util.List;

public class BaseListModel<T> {
    public String code;
    public String message;
    public String subMessage;
    /**
     * success is a primitive and reads false until it is set. result has no default and can be
     * null, so check it before iterating.
     */
    public boolean success;
    public List<T> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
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

    public void setResult(List<T> result) {
        this.result = result;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
