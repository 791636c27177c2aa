/*
 * Base view for a parking detail section: a horizontal row with an optional section icon on the
 * left and a vertical column of item rows on the right. Subclasses override loadCompany to turn a
 * Parking into a list of Item objects, pass it to loadItems, and supply the icon and empty-state
 * title through getIconResId and getNotAvailableLabel. Every constructor calls setup, which builds
 * the icon and the column once; loadItems later clears and refills only the column. The icon's
 * height is matched to one line of title text by a measurement posted to run after layout.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.util.List;

public class ParkingDetailsSectionView extends LinearLayout {

    /**
     * Section icon built in setup; its layout params are resized later by the posted measurement
     * in getImageHeightAndWidth.
     */
    private ImageView imageViewIcon;
    /**
     * Vertical column that receives one horizontal row per item; loadItems empties it before
     * refilling it.
     */
    private LinearLayout layoutItems;

    /**
     * Every constructor calls setup during construction, so subclass overrides of getIconResId run
     * before the subclass's own fields are assigned and must not depend on them.
     */
    public ParkingDetailsSectionView(Context context) {
        super(context);
        setup();
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * The noTopPadding constructors drop the default top padding of twice the margin, and they
     * always pass hideIcon as false.
     */
    public ParkingDetailsSectionView(Context context, boolean noTopPadding) {
        super(context);
        setup(false, noTopPadding);
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs, boolean noTopPadding) {
        super(context, attrs);
        setup(false, noTopPadding);
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs, int defStyleAttr, boolean noTopPadding) {
        super(context, attrs, defStyleAttr);
        setup(false, noTopPadding);
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean noTopPadding) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(false, noTopPadding);
    }

    public ParkingDetailsSectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    /**
     * Builds one row: an optional item icon, a title stretched to fill the width, and then either
     * a value text on the right or, for links, a tappable underlined title.
     */
    protected void addItemLayout(Item item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // A null or 0 icon id skips the item icon; items built with the two-argument constructor
        // have a null id, so they get no icon.
        if (item.iconResId != null && item.iconResId != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(item.iconResId);
            layout.addView(imageView);
        }

        JMSTextView textViewTitle = new JMSTextView(getContext());
        textViewTitle.setTag("textViewTitle");
        // The semibold dark styling is applied only to non-link titles, so link titles keep the
        // text view's default typeface and size.
        if (! item.isLink) {
            textViewTitle.setTypeface(WLFonts.Type.semibold.getTypeface());
            textViewTitle.setTextColor(WLColors.Type.primaryDark.get());
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        }
        textViewTitle.setText(item.title);
        layout.addView(textViewTitle);
        // The cast holds because addView has just given the child LinearLayout params. Width 0
        // with weight 1 makes the title take all the space left after the icon and value, which
        // pushes the value to the right edge.
        LinearLayout.LayoutParams layoutParamsTextViewTitle = (LinearLayout.LayoutParams) textViewTitle.getLayoutParams();
        layoutParamsTextViewTitle.width = 0;
        layoutParamsTextViewTitle.weight = 1;

        // There are three cases. A plain value is shown as a second text view after a margin. A
        // link value makes the title open it. With no value, the title falls back to the regular
        // typeface, as in the not-available row.
        if (! TextUtils.isEmpty(item.value) && ! item.isLink) {
            JMSTextView textViewValue = new JMSTextView(getContext());
            textViewValue.setTypeface(WLFonts.Type.regular.getTypeface());
            textViewValue.setTextColor(WLColors.Type.primaryDark.get());
            textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_normal));
            textViewValue.setText(item.value);
            layout.addView(textViewValue);
            LinearLayout.LayoutParams layoutParamsTextViewValue = (LinearLayout.LayoutParams) textViewValue.getLayoutParams();
            layoutParamsTextViewValue.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin);
        } else if (! TextUtils.isEmpty(item.value) && item.isLink) {
            // On tap the value is parsed as a URI and handed to whichever app can view it.
            textViewTitle.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.value));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this value, so the tap does nothing.
                }
            });

            // The primary colour plus an underline marks the title as a link; OR-ing the underline
            // flag into the existing paint flags keeps the other flags.
            textViewTitle.setTextColor(WLColors.Type.primary.get());
            textViewTitle.setPaintFlags(textViewTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textViewTitle.setTypeface(WLFonts.Type.regular.getTypeface());
        }

        // If the icon's height or width is still 0, a fresh measurement is scheduled before the
        // row is added.
        if (imageViewIcon.getLayoutParams().height == 0 || imageViewIcon.getLayoutParams().width == 0) {
            getImageHeightAndWidth();
        }

        layoutItems.addView(layout);
    }

    /**
     * Default setup: the icon is shown when getIconResId is non-zero, and the top padding is twice
     * the margin.
     */
    protected void setup() {
        setup(false, false);
    }

    /**
     * A 0 icon id removes the icon with GONE. hideIcon instead makes it INVISIBLE, which keeps its
     * space so the item column stays in the same place.
     */
    protected void setup(boolean hideIcon, boolean noTopPadding) {
        setOrientation(LinearLayout.HORIZONTAL);

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.margin);
        if (noTopPadding) {
            setPadding(margin, 0, margin, 0);
        } else {
            // Example: with a margin of 16 px the padding becomes 16 left, 32 top, 16 right and 0
            // bottom.
            setPadding(margin, margin * 2, margin, 0);
        }
        imageViewIcon = new ImageView(getContext());
        imageViewIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewIcon.setImageResource(getIconResId());
        addView(imageViewIcon);
        LinearLayout.LayoutParams layoutParamsImageViewIcon = (LinearLayout.LayoutParams) imageViewIcon.getLayoutParams();
        // The width is fixed at margin_double here; the height keeps its default until the posted
        // measurement replaces it.
        layoutParamsImageViewIcon.width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);
        layoutParamsImageViewIcon.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin);
        if (getIconResId() == 0) {
            imageViewIcon.setVisibility(GONE);
        } else if(getIconResId() != 0 && hideIcon){
            imageViewIcon.setVisibility(INVISIBLE);
        }

        layoutItems = new LinearLayout(getContext());
        layoutItems.setOrientation(LinearLayout.VERTICAL);
        addView(layoutItems);
        ((LinearLayout.LayoutParams) layoutItems.getLayoutParams()).width = LayoutParams.MATCH_PARENT;

        // Schedules the icon height measurement for after the view tree has been laid out.
        getImageHeightAndWidth();
    }

    // Sizes the icon to the measured height of a single line of title text
    private void getImageHeightAndWidth() {
        // A temporary single-line text view with the semibold title font at normal size is added
        // so that layout measures it. post queues the runnable, which then copies the measured
        // height into the icon's params and removes the temporary view.
        JMSTextView fakeTextView = new JMSTextView(getContext());
        fakeTextView.setTypeface(WLFonts.Type.semibold.getTypeface());
        fakeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        fakeTextView.setSingleLine();
        fakeTextView.setText("");
        addView(fakeTextView);
        post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageViewIcon.getLayoutParams();
                layoutParams.height = fakeTextView.getMeasuredHeight();
                layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);
                removeView(fakeTextView);
            }
        });
    }

    /**
     * Replaces every row in the column; a null or empty list yields one row titled with
     * getNotAvailableLabel and no value.
     */
    protected void loadItems(List<Item> items) {
        layoutItems.removeAllViews();

        if (items != null && ! items.isEmpty()) {
            for (Item item : items) {
                addItemLayout(item);
            }
        } else {
            addItemLayout(new Item(getNotAvailableLabel(), null, null, false));
        }
    }

    /**
     * Does nothing in the base class; each subclass builds its items here and calls loadItems.
     */
    public void loadCompany(Parking company) {

    }

    /**
     * Returning 0 means no section icon, and setup hides the icon with GONE.
     */
    public int getIconResId() {
        return 0;
    }

    /**
     * Fallback title for the empty state; subclasses override it with a localized string.
     */
    public String getNotAvailableLabel() {
        return "---";
    }

    /**
     * Row data that addItemLayout reads directly; isLink decides whether value is shown as text or
     * opened when the title is tapped.
     */
    public static class Item {

        private String title;
        private String value;
        private Integer iconResId;
        private boolean isLink;


        /**
         * Plain text row with no item icon and no link behaviour.
         */
        public Item(String title, String value) {
            this.title = title;
            this.value = value;
            this.iconResId = null;
            this.isLink = false;
        }

        public Item(String title, String value, Integer iconResId, boolean isLink) {
            this.title = title;
            this.value = value;
            this.iconResId = iconResId;
            this.isLink = isLink;
        }
    }
}
