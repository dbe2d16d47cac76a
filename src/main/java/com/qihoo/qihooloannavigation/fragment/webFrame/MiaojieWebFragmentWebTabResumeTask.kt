/*
 * Runnable that fires the fragment's onWebTabResume event with no payload, holding the fragment so
 * the call can be posted and run later.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

private class MiaojieWebFragmentWebTabResumeTask : Runnable {

    private val fragment: MiaojieWebFragment

    constructor(fragment: MiaojieWebFragment) {
        this.fragment = fragment
    }

    override fun run() {
        this.fragment.callEventListener("onWebTabResume")
    }

}
