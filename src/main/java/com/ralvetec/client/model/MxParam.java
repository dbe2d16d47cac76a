package com.ralvetec.client.model;

/**
 * 导入任务的参数
 */
public final class MxParam {
    private String userId = "";
    private String apiKey = "";
    private String taskType = "";
    private String agreementUrl = "";
    private String agreementEntryText = "";
    private String bannerBgColor = "";
    private String bannerTxtColor = "";
    private boolean callbackTaskInfo;
    private MxLoginCustom loginCustom;

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final void setApiKey(String str) {
        this.apiKey = str;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final void setTaskType(String str) {
        this.taskType = str;
    }

    public final String getAgreementUrl() {
        return this.agreementUrl;
    }

    public final void setAgreementUrl(String str) {
        this.agreementUrl = str;
    }

    public final String getAgreementEntryText() {
        return this.agreementEntryText;
    }

    public final void setAgreementEntryText(String str) {
        this.agreementEntryText = str;
    }

    public final String getBannerBgColor() {
        return this.bannerBgColor;
    }

    public final void setBannerBgColor(String str) {
        this.bannerBgColor = str;
    }

    public final String getBannerTxtColor() {
        return this.bannerTxtColor;
    }

    public final void setBannerTxtColor(String str) {
        this.bannerTxtColor = str;
    }

    public final boolean isCallbackTaskInfo() {
        return this.callbackTaskInfo;
    }

    public final void setCallbackTaskInfo(boolean z) {
        this.callbackTaskInfo = z;
    }

    public final MxLoginCustom getLoginCustom() {
        return this.loginCustom;
    }

    public final void setLoginCustom(MxLoginCustom loginCustom) {
        this.loginCustom = loginCustom;
    }
}
