/*
 * Plays raw audio resources on one reused MediaPlayer, either singly or chained so that each
 * clip's completion starts the next. Every play resets the player, loads the resource, and starts
 * it once asynchronous preparation ends. The activity is held weakly, so plays are skipped once it
 * is gone.
 */
package com.qihoo.facepp.utils

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.support.annotation.RawRes
import java.io.IOException
import java.lang.ref.WeakReference

class AudioPlayHelper private constructor(activity: Activity) {

    private val activityRef: WeakReference<Activity> = WeakReference<Activity>(activity)

    private var mediaPlayer: MediaPlayer = MediaPlayer()

    private fun playRawResource(@RawRes rawResId: Int, callback: Callback<MediaPlayer>?) {
        if (activityRef.get() == null) return
        // setDataSource is only accepted in the idle state that reset restores, and any clip still
        // playing stops here.
        resetPlayer()
        try {
            // An IOException while loading is swallowed: nothing plays and no callback runs.
            val fd: AssetFileDescriptor = activityRef.get()!!.resources.openRawResourceFd(rawResId)
            mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            fd.close()

            mediaPlayer.setOnPreparedListener { player ->
                player.start()
            }
            if (callback != null) {
                mediaPlayer.setOnCompletionListener { player ->
                    callback.onComplete(player)
                    mediaPlayer.setOnCompletionListener(null)
                }
                mediaPlayer.setOnErrorListener { player, _, _ ->
                    callback.onError(player)
                    mediaPlayer.setOnErrorListener(null)
                    // Returning true marks the error as handled, so completion is not also
                    // reported.
                    true
                }
            }
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
        }
    }

    private fun resetPlayer() {
        mediaPlayer.reset()
    }

    fun release() {
        mediaPlayer.release()
    }

    companion object {
        fun newInstance(activity: Activity): AudioPlayHelper {
            return AudioPlayHelper(activity)
        }
    }

    fun play(@RawRes rawResId: Int) {
        playRawResource(rawResId, null)
    }

    fun playSequence(vararg rawResIds: Int) {
        if (rawResIds.isEmpty()) {
            return
        }
        if (rawResIds.size == 1) {
            play(rawResIds[0])
            return
        }

        // For (a, b, c), a plays with rest [b, c], its completion plays b with rest [c], and then
        // c plays alone; an error ends the chain.
        val rest = IntArray(rawResIds.size - 1, { rawResIds[it + 1] })
        playRawResource(rawResIds[0], object : Callback<MediaPlayer> {
            override fun onComplete(value: MediaPlayer?) {
                playSequence(*rest)
            }

            override fun onError(value: MediaPlayer?) {
            }
        })
    }
}
