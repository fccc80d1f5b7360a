package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * The WeChat account bound to the user.
 */
public class WeChatInfoModel implements Serializable {

    private String nickName;
    private String headImgUrl;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
