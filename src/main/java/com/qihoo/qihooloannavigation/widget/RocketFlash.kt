/*
 * Runs a looping rocket animation on two views, using two java.util.Timer threads. The timers
 * build view animations off the UI thread and post them to it through the activity. The body bobs
 * through a four-step cycle every 1200 ms. The tail steps every 200 ms through a 24-step cycle of
 * combined move-and-scale animations. start cancels any earlier run before beginning, and stop
 * cancels both timers and clears the views' animations.
 */
package com.qihoo.qihooloannavigation.widget

import android.app.Activity
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import com.qihoo.qihooloannavigation.utils.Logger

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

internal object RocketFlash {
    private const val TAG = "RocketFlash"
    /**
     * The activity and views are held weakly, so this object does not keep them alive. Once they
     * are collected, posted work does nothing.
     */
    private lateinit var mActivityRef: WeakReference<Activity>
    private lateinit var mRocketBodyRef: WeakReference<View>
    private lateinit var mRocketTailRef: WeakReference<View>
    private lateinit var mBodyTimer: Timer
    private lateinit var mTailTimer: Timer
    private lateinit var mBodyTransAnim: TranslateAnimation
    private lateinit var mTailAnimSet: AnimationSet

    /**
     * 停止火箭动画
     */
    fun stop() {
        Logger.log(TAG, "stopRocketFlash")
        // If stop runs before any start, reading an uninitialized lateinit field throws. That
        // exception is caught here and only logged.
        try {
            mBodyTimer.cancel()
            mTailTimer.cancel()
            mRocketBodyRef.get()?.clearAnimation()
            mRocketTailRef.get()?.clearAnimation()
        } catch (e: Exception) {
            Logger.error(TAG, "stopRocketFlash, exc: $e")
        }
    }

    /**
     * 开始火箭动画
     */
    fun start(
        activity: Activity?,
        rocketBody: View?,
        rocketTail: View?
    ) {
        if (activity == null || rocketBody == null || rocketTail == null) {
            return
        }
        // mBodyTimer is assigned only after the references, and alongside mTailTimer. So once it
        // is initialized, stop can read every field it uses.
        if (::mBodyTimer.isInitialized) stop()
        mActivityRef = WeakReference(activity)
        mRocketBodyRef = WeakReference(rocketBody)
        mRocketTailRef = WeakReference(rocketTail)
        // These counters are captured by the timer tasks. Each one is read and changed only on its
        // own timer's thread.
        var bodyStep = 0
        var bodyOffset = 0.0f
        mBodyTimer = Timer()
        var tailStep = 0
        var tailOffset = 0.0f
        var tailPrevOffset = 0.0f
        mTailTimer = Timer()
        try {
            mBodyTimer.schedule(object : TimerTask() {
                override fun run() {
                    // The body moves to 20, -20, 10 and -10 in turn. Each translation lasts 1200
                    // ms, the same as the timer period, so one ends as the next starts.
                    when (bodyStep) {
                        0 -> bodyOffset = 20.0f
                        1 -> bodyOffset = -20.0f
                        2 -> bodyOffset = 10.0f
                        3 -> bodyOffset = -10.0f
                    }
                    mBodyTransAnim = TranslateAnimation(0f, 0f, 0f, bodyOffset)
                    mBodyTransAnim.duration = 1200
                    if (4 == ++bodyStep) {
                        bodyStep = 0
                    }
                    // startAnimation is posted to the UI thread because these tasks run on timer
                    // threads.
                    mActivityRef.get()?.runOnUiThread {
                        mRocketBodyRef.get()?.startAnimation(mBodyTransAnim)
                    }
                }
            }, 0, 1200)
            mTailTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Steps 0-5 give offsets 3 to 18 in steps of 3, and steps 6-11 give -3 to -18.
                    // Steps 12-17 give 2 to 12, and steps 18-23 give -2 to -12.
                    if (tailStep < 6) {
                        tailOffset = (3 * (tailStep % 6 + 1)).toFloat()
                    } else if (tailStep < 12) {
                        tailOffset = (-3 * (tailStep % 6 + 1)).toFloat()
                    } else if (tailStep < 18) {
                        tailOffset = (2 * (tailStep % 6 + 1)).toFloat()
                    } else if (tailStep < 24) {
                        tailOffset = (-2 * (tailStep % 6 + 1)).toFloat()
                    }
                    // Each six-step run starts again from 0. The other steps continue from the
                    // previous offset, so step 7 moves from -3 to -6.
                    if (tailStep % 6 == 0) {
                        tailPrevOffset = 0F
                    }
                    val tailTransAnim = TranslateAnimation(0f, 0f, tailPrevOffset, tailOffset)
                    tailPrevOffset = tailOffset
                    tailTransAnim.duration = 200
                    val tailScaleAnim = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f)
                    tailScaleAnim.duration = 200
                    mTailAnimSet = AnimationSet(true)
                    mTailAnimSet.addAnimation(tailTransAnim)
                    mTailAnimSet.addAnimation(tailScaleAnim)
                    // The counter wraps after step 23, so the four runs repeat.
                    if (24 == ++tailStep) {
                        tailStep = 0
                    }
                    mActivityRef.get()?.runOnUiThread {
                        mRocketTailRef.get()?.startAnimation(mTailAnimSet)
                    }
                }
            }, 0, 200)
        } catch (e: Exception) {
            Logger.error(TAG, "initRocketFlash, exc: $e")
        }
    }

}
