/*
 * Runnable that passes one message to the fragment's event listener under the event name
 * onReceiveMessage. Fragment and message are fixed at construction, so the task can be posted and
 * run later.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

private class MiaojieWebFragmentReceiveMessageTask : Runnable {

    private val fragment: MiaojieWebFragment
    private val message: String

    constructor(fragment: MiaojieWebFragment, message: String) {
        this.fragment = fragment
        this.message = message
    }

    override fun run() {
        this.fragment.callEventListener("onReceiveMessage", message)
    }

}
