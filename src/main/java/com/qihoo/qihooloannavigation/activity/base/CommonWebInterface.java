package com.qihoo.qihooloannavigation.activity.base;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

/**
 * JS 桥所依赖的网页宿主。getActivity() 写在 Java 里：Fragment 自带的 final getActivity() 即可实现它。
 */
public interface CommonWebInterface {
    Activity getActivity();

    void runOnUi(Runnable action);

    void callJs(String method, String param);

    void addDisposable(Disposable disposable);

    /** 在新的容器页中打开 url */
    void openPage(String url);

    /** 在当前 WebView 中打开 url */
    void openInnerPage(String url);

    /** H5 设置的回退动作：返回键改为回调 method */
    void setBackPressedAction(String method);
}
