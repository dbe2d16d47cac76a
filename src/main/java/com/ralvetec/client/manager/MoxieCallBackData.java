package com.ralvetec.client.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务结果：code 1 导入成功，0 和负数为失败
 */
public final class MoxieCallBackData {
    private final int code;
    private final String taskType;
    private final String taskId;
    private final String message;

    public MoxieCallBackData(int code, String taskType, String taskId, String message) {
        this.code = code;
        this.taskType = taskType;
        this.taskId = taskId;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", this.code);
            json.put("taskType", this.taskType);
            json.put("taskId", this.taskId);
            json.put("message", this.message);
        } catch (JSONException e) {
            // keys are fixed and never null
        }
        return json;
    }
}
