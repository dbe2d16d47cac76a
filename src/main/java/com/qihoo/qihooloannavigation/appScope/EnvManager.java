package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.network.service.CommonService;
import com.qihoo.qihooloannavigation.network.service.ResourceService;
import com.qihoo.qihooloannavigation.network.service.StatisticService;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.qihoo.qihooloannavigation.network.service.WebViewService;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate;

/** The current environment's configs and services; callers read them as getters or as properties. */
public interface EnvManager {
    MiaojieConfigs getConfigs();

    ShadowVestStateHelper getShadowVestStateHelper();

    ResourceService getResourceService();

    StatisticService getStatisticService();

    CommonService getCommonService();

    WebViewService getWebViewService();

    VestService getVestService();

    H5RequestDelegate getH5RequestDelegate();

    void useDemoEnv();

    void useRemoteEnv();
}
