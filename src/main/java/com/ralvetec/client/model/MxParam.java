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

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public final String getAgreementUrl() {
        return this.agreementUrl;
    }

    public final void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public final String getAgreementEntryText() {
        return this.agreementEntryText;
    }

    public final void setAgreementEntryText(String agreementEntryText) {
        this.agreementEntryText = agreementEntryText;
    }

    public final String getBannerBgColor() {
        return this.bannerBgColor;
    }

    public final void setBannerBgColor(String bannerBgColor) {
        this.bannerBgColor = bannerBgColor;
    }

    public final String getBannerTxtColor() {
        return this.bannerTxtColor;
    }

    public final void setBannerTxtColor(String bannerTxtColor) {
        this.bannerTxtColor = bannerTxtColor;
    }

    public final boolean isCallbackTaskInfo() {
        return this.callbackTaskInfo;
    }

    public final void setCallbackTaskInfo(boolean callbackTaskInfo) {
        this.callbackTaskInfo = callbackTaskInfo;
    }

    public final MxLoginCustom getLoginCustom() {
        return this.loginCustom;
    }

    public final void setLoginCustom(MxLoginCustom loginCustom) {
        this.loginCustom = loginCustom;
    }
}
