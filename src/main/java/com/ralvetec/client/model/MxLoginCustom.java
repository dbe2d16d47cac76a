package com.ralvetec.client.model;

import java.util.Map;

/**
 * 登录页定制，由页面的 loginCustom 对象解码：loginCode 直接打开的站点，loginParams 预填的登录字段
 */
public final class MxLoginCustom {
    private String loginCode;
    private Map<String, Object> loginParams;

    public final String getLoginCode() {
        return this.loginCode;
    }

    public final Map<String, Object> getLoginParams() {
        return this.loginParams;
    }
}
