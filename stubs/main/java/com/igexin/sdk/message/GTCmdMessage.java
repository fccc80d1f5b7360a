// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves.
package com.igexin.sdk.message;

import java.io.Serializable;

/** The result of a command (e.g. binding an alias): its action code, and a code and the alias where given. */
public class GTCmdMessage implements Serializable {

    private int action;
    private String code;
    private String sn;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action, String code, String sn) {
        this.action = action;
        this.code = code;
        this.sn = sn;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCode() {
        return code;
    }

    public String getSn() {
        return sn;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", code=" + code + ", sn=" + sn + "}";
    }
}
