/*
 * Connects swipe gestures on a RecyclerView to a listener and paints the area uncovered behind a
 * row while it is being swiped. ItemTouchHelper calls getMovementFlags to learn which directions
 * each row allows, onChildDraw on every frame of a gesture, and onSwiped once a swipe completes.
 * The flag query and the completed swipe are forwarded to the RecyclerItemTouchHelperListener
 * given at construction. When the row moves right, the uncovered area gets the primary colour and
 * an edit label; otherwise it gets the error colour and a delete label. Colours, font and label
 * text are looked up again on each frame.
 */
package com.sellalin.jmsenduserapp.settings.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives completed swipes and supplies the movement flags; it is dereferenced on every swipe
     * and every flag query, so a listener has to be passed to the constructor.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        // The drag and swipe directions go to SimpleCallback, but getMovementFlags below asks the
        // listener instead, so these directions do not decide the flags this class returns.
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took place; this class itself changes no
        // adapter data.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is read when the swipe finishes and passed on with the holder;
        // RecyclerView reports NO_POSITION (-1) when the holder no longer maps to an adapter item.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return listener.getMovementFlags(recyclerView, viewHolder);
    }

    /**
     * Implemented by the host: onSwiped receives the direction constant and adapter position, and
     * getMovementFlags decides for each row which drag and swipe directions ItemTouchHelper
     * allows.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction, int position);
        int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Positive dX means the row is moving right; zero and negative values fall through to the
        // delete styling.
        if (dX > 0) {
            ColorDrawable background = new ColorDrawable();
            View itemView = viewHolder.itemView;

            int itemHeight = itemView.getBottom() - itemView.getTop();
            background.setColor(WLColors.Type.primary.get() );


            // The background is painted on the canvas before super.onChildDraw translates the row,
            // so it ends up drawn beneath the row.
            background.setBounds(itemView.getLeft() - (int)dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);


            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_medium));
            textPaint.setColor(WLColors.Type.light.get());
            textPaint.setTypeface(WLFonts.Type.regular.getTypeface());

            // The label is resolved through JWLocalizer on every frame, using the RecyclerView's
            // context.
            String text = JWLocalizer.get(R.string.user_subscriptions_edit,recyclerView.getContext());

            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width();
            int height = bounds.height();

            // center text vertically
            int y = itemView.getTop() + (itemHeight - height)/2 + height;

            // put text on left side of background
            int x = itemView.getLeft() + recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);



            // Baseline centres the measured text height in the row: row 120px, text 30px gives top
            // + 45 + 30 = top + 75. The left label sits at left + margin_double, e.g. 0 + 32 = 32.
            c.drawText(text, 0, text.length(), x, y, textPaint);

        } else {
            ColorDrawable background = new ColorDrawable();
            View itemView = viewHolder.itemView;

            int itemHeight = itemView.getBottom() - itemView.getTop();
            background.setColor(WLColors.Type.error.get() );


            // With dX negative, this rectangle is exactly the strip the row has uncovered: right
            // 1080 and dX -200 give 880 to 1080.
            background.setBounds(itemView.getRight() + (int)dX , itemView.getTop(),
                    itemView.getRight(), itemView.getBottom());
            background.draw(c);


            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_medium));
            textPaint.setColor(WLColors.Type.light.get());
            textPaint.setTypeface(WLFonts.Type.regular.getTypeface());

            String text = JWLocalizer.get(R.string.user_subscriptions_delete,recyclerView.getContext());

            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width();
            int height = bounds.height();

            // center text vertically
            int y = itemView.getTop() + (itemHeight - height)/2 + height;

            // put text on right side of background
            int x = itemView.getRight() - width - recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);



            // The delete label is right-aligned inside that strip: right 1080, text width 150 and
            // margin_double 32 put its start at 1080 - 150 - 32 = 898.
            c.drawText(text, 0, text.length(), x, y, textPaint);
        }

        // Called last so the default behaviour applies the dX/dY translation to the row after the
        // custom background and label have been painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Delegates unchanged: the superclass resolves relative START and END flags against the
        // given layout direction.
        return super.convertToAbsoluteDirection(flags,layoutDirection);
    }
}
