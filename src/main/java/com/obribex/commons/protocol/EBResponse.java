package com.obribex.commons.protocol;

/**
 * The backend's reply envelope: result 1 is success, other values are the error codes ReqManager
 * handles; data holds the payload as JSON text.
 */
public class EBResponse {
    private int result;
    private String message;
    private String data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
