package com.qihoo.pushsdk.task;

import com.qihoo.pushsdk.message.PushMessage;

/**
 * 延时（超时）任务调度
 */
public interface TaskScheduler {

    void addTask(PushTask task);

    /** 收到回复消息，结束它所对应的任务 */
    void removeMessageTask(PushMessage message);

    void removeAllTasks();

    void removeTask(String key);
}
