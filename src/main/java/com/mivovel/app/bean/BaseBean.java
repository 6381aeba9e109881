/*
 * Plain holder of the status code and message common to every response class that extends it; each
 * subclass adds its own payload field next to these two.
 */
package com.mivovel.app.bean;

/**
 * Envelope shared by every response: {returnCode, returnMsg}. "0000" means success.
 * Subclasses declare returnObj / returnData with their own types, so neither is declared here.
 */
public class BaseBean {

    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
