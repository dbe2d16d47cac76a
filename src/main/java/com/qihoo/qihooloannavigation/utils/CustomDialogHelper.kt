package com.qihoo.qihooloannavigation.utils

import android.app.Dialog
import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

/** A dialog showing one layout, set up through chained calls. */
class CustomDialogHelper private constructor(context: Context, @LayoutRes layoutId: Int) {
    private val dialog = Dialog(context)

    @get:JvmName("contentView")
    val contentView: View = LayoutInflater.from(context).inflate(layoutId, null)

    val rootView: View get() = contentView

    val window: Window get() = dialog.window!!

    val dialogWindow: Window get() = window

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
    }

    fun getContentView(): View = contentView

    fun setCancelable(cancelable: Boolean): CustomDialogHelper = apply { dialog.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean): CustomDialogHelper = apply { dialog.setCanceledOnTouchOutside(cancel) }

    fun setText(@IdRes id: Int, text: CharSequence): CustomDialogHelper = apply {
        contentView.findViewById<TextView>(id)?.text = text
    }

    fun setVisibility(@IdRes id: Int, visibility: Int): CustomDialogHelper = apply {
        contentView.findViewById<View>(id)?.visibility = visibility
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): CustomDialogHelper = apply {
        contentView.findViewById<ImageView>(id)?.setImageResource(resId)
    }

    /** [action] runs on a click of view [id]; with [autoDismiss] the dialog closes first. */
    fun setOnClickListener(@IdRes id: Int, action: () -> Unit, autoDismiss: Boolean = true): CustomDialogHelper = apply {
        contentView.findViewById<View>(id)?.setOnClickListener {
            if (autoDismiss) dismiss()
            action()
        }
    }

    /** Shows the dialog as set up so far. */
    fun build(): CustomDialogHelper = apply { show() }

    fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        fun create(context: Context, @LayoutRes layoutId: Int) = CustomDialogHelper(context, layoutId)
    }
}
