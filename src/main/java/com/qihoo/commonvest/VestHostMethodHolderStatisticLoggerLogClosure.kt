/*
 * Wraps a fixed string map as a function that puts each entry into a given QdasLogger.
 */
package com.qihoo.commonvest

import com.qihoo.loanqdas.QdasLogger

internal class VestHostMethodHolderStatisticLoggerLogClosure(private val entries: Map<String, String>) : (QdasLogger) -> Unit {



    override fun invoke(receiver: QdasLogger) {
        // Entries go in the map's own iteration order; an empty map puts nothing.
        entries.forEach {
            receiver.put(it.key, it.value)
        }
    }


}
