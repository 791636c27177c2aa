/*
 * Stand-in for SwipeStack (link.fls:swipestack, in the fork with a card-selection listener),
 * which is not served here. Written from the app's calls: a stack that shows the cards its
 * adapter makes, the current one on top and the next two peeking out below. Dragging the top
 * card sideways past a third of the stack's width swipes it away and brings up the next one (the
 * last card snaps back, so a current card always exists); tapping it reports its item as
 * selected.
 */
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeStack extends FrameLayout {

    private static final int VISIBLE_CARDS = 3;
    private static final float DEPTH_SCALE = 0.05f;
    private static final float DEPTH_OFFSET_DP = 8f;
    private static final float MAX_ROTATION = 15f;

    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCards();
        }

        @Override
        public void onInvalidated() {
            showCards();
        }
    };
    private Adapter adapter;
    private int currentPosition;
    private OnCardSelectionListener listener;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Shows the new adapter's cards from its first one. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showCards();
    }

    /** The adapter position of the card on top. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnCardSelectedListener(OnCardSelectionListener listener) {
        this.listener = listener;
    }

    private void showCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        currentPosition = Math.max(0, Math.min(currentPosition, adapter.getCount() - 1));
        int last = Math.min(adapter.getCount(), currentPosition + VISIBLE_CARDS) - 1;
        float offset = DEPTH_OFFSET_DP * getResources().getDisplayMetrics().density;
        // Deepest card first, so the current card is added last and lies on top.
        for (int position = last; position >= currentPosition; position--) {
            View card = adapter.getView(position, null, this);
            int depth = position - currentPosition;
            card.setScaleX(1 - DEPTH_SCALE * depth);
            card.setScaleY(1 - DEPTH_SCALE * depth);
            card.setTranslationY(depth * offset);
            addView(card);
        }
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setOnTouchListener(new TopCardTouch());
        }
    }

    private final class TopCardTouch implements OnTouchListener {

        private float downX;
        private boolean dragging;

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            float dx = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging |= Math.abs(dx) > touchSlop;
                    if (dragging) {
                        card.setTranslationX(dx);
                        card.setRotation(MAX_ROTATION * dx / Math.max(1, getWidth()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        if (listener != null) {
                            listener.onCardSelect(adapter.getItem(currentPosition));
                        }
                    } else if (Math.abs(dx) > getWidth() / 3f && currentPosition < adapter.getCount() - 1) {
                        currentPosition++;
                        showCards();
                    } else {
                        snapBack(card);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    snapBack(card);
                    return true;
                default:
                    return false;
            }
        }

        private void snapBack(View card) {
            card.setTranslationX(0);
            card.setRotation(0);
        }
    }

    public interface OnCardSelectionListener {

        void onCardSelect(Object item);
    }
}
