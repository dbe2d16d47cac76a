package com.qihoo.manufacturer;

import java.io.Serializable;

/**
 * 推送消息实体，经Intent交给 {@link PushIntentService}
 */
public class PushMessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String messageId;
    public String description;
    /** JSON数组，如 [{"page":"web"},{"p":"https://..."}] */
    public String jumpData;
    public String token;
    public String messageSource;
}
