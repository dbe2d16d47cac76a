package com.qihoo.facepp.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.megvii.idcardquality.bean.IDCardAttr

/**
 * 身份证取景框：框外变暗，框内标出头像（正面）或国徽（背面）的位置.
 */
class IDCardNewIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** 取景框，按控件宽高的比例（0~1） */
    val position = RectF()
    private val frame = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var isVertical = false
    private var side = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT

    fun setCardSideAndOrientation(isVertical: Boolean, side: IDCardAttr.IDCardSide) {
        this.isVertical = isVertical
        this.side = side
        updateFrame(width, height)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateFrame(w, h)
    }

    // 身份证 85.6mm x 54mm，居中，占控件的80%
    private fun updateFrame(w: Int, h: Int) {
        if (w == 0 || h == 0) return
        val ratio = if (isVertical) 85.6f / 54f else 54f / 85.6f
        var cardWidth = w * 0.8f
        var cardHeight = cardWidth * ratio
        if (cardHeight > h * 0.8f) {
            cardWidth *= h * 0.8f / cardHeight
            cardHeight = h * 0.8f
        }
        frame.set((w - cardWidth) / 2, (h - cardHeight) / 2, (w + cardWidth) / 2, (h + cardHeight) / 2)
        position.set(frame.left / w, frame.top / h, frame.right / w, frame.bottom / h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = 0x99000000.toInt()
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, paint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, paint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = Color.WHITE
        canvas.drawRect(frame, paint)
        val unit = minOf(frame.width(), frame.height()) / 4
        if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            canvas.drawRect(frame.right - unit * 2, frame.top + unit / 2, frame.right - unit / 2, frame.top + unit * 2.5f, paint)
        } else {
            canvas.drawCircle(frame.left + unit * 1.2f, frame.top + unit * 1.2f, unit * 0.7f, paint)
        }
    }
}
