/*
 * Turns each TestItem into one large, centred, white-on-blue TextView that shows its description.
 * NativeTestActivity reads the click position and runs the item's action.
 */
package com.qihoo.qihooloannavigation.debug

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.qihoo.qihooloannavigation.R

class TestAdapter(private val testItems: List<TestItem>) : BaseAdapter() {


    override fun getCount(): Int = testItems.size

    override fun getItem(position: Int): Any = getTestItem(position)

    /**
     * The row position doubles as the stable id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A new TextView is built on every call and convertView is ignored, so rows are never
     * recycled.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {

        val textView = TextView(viewGroup.context)

        textView.text = getTestItem(position).description
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        textView.setPadding(20, 20, 20, 20)
        textView.setTextColor(viewGroup.context.resources.getColor(R.color.white))
        textView.setBackgroundDrawable(viewGroup.context.resources.getDrawable(R.drawable.selector_btn_blue_filled))
        return textView
    }


    fun getTestItem(index: Int): TestItem {
        return testItems[index]
    }
}
