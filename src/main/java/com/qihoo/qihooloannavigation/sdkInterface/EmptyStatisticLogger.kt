package com.qihoo.qihooloannavigation.sdkInterface

/**
 * Both methods throw IllegalStateException, so any logging call fails fast rather than dropping
 * events.
 */
class EmptyStatisticLogger : IEmptyMethod,IStatisticLogger {
    override fun log(eventId: String, params: Map<String, String>) {
        throw IllegalStateException("EmptyStatisticLogger_log should not be called!")
    }

    override fun getStatisticTag(): String {
        throw IllegalStateException("EmptyStatisticLogger_getStatisticTag should not be called!")
    }
}
