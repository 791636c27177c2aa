package com.sellalin.jmsenduserapp.settings.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.jmsenduserapp.R
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts

/**
 * Left swipe only, with drag disabled; subclasses supply onSwiped. Draws an error-coloured
 * strip with a right-aligned delete label behind the row.
 */
abstract class SwipeToDeleteCallbackRightToLeft : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background: ColorDrawable = ColorDrawable()

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {

        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        background.color = WLColors.Type.error.get()
        // dX is negative when swiping left, so right + dX is the strip's left edge: right 1080
        // and dX -300 give a strip from 780 to 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)

        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        // Without resources the text size falls back to 0.
        textPaint.textSize = (recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.text_size_medium) ?: 0).toFloat()
        textPaint.color = WLColors.Type.light.get()
        textPaint.typeface = WLFonts.Type.regular.typeface

        val text = JWLocalizer.get(R.string.blueBadgeHistory_delete, recyclerView.context)

        val textBounds = Rect()

        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val textWidth = textBounds.width()
        val textLift = textBounds.height()

        // Right-aligns the label with a margin_double gap from the row's right edge.
        val xStart = itemView.right - textWidth - (recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.margin_double)
                ?: 0)
        // Baseline that centres the label vertically: top 0, height 100 and text height 20
        // give 0 + 40 + 20 = 60, so the text spans 40 to 60.
        val yStart = itemView.top + (itemHeight - textLift) / 2 + textLift

        c.drawText(text, 0, text.length, xStart.toFloat(), yStart.toFloat(), textPaint)

        // Called after drawing so the default swipe translation of the row is still applied.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
