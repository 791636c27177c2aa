/*
 * Lists a parking's external links, one row per link, with each row made of a fixed link icon and
 * a ParkingExternalLinksItemsView showing the link's localized title. loadCompany clears the
 * container and calls setup once per link; setup builds the row and schedules its icon to be sized
 * to one line of text. When the parking, its profile, its external links or the link list is
 * missing or empty, the container is left with no children and no not-available row.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingLinks;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.util.List;

public class ParkingExternalLinksContainerView extends LinearLayout {

    public ParkingExternalLinksContainerView(Context context) {
        super(context);
    }

    public ParkingExternalLinksContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingExternalLinksContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParkingExternalLinksContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds one link row; the top padding of twice the margin separates consecutive rows. setup
     * is called once per link, so rows accumulate until loadCompany clears them.
     */
    protected void setup(ParkingDetailsSectionView.Item item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_link);
        layout.addView(imageView);

        layout.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.margin) * 2, 0, 0);

        // The nested view renders the item itself, including the tap-to-open behaviour of link
        // items.
        layout.addView(new ParkingExternalLinksItemsView(getContext(), item));
        addView(layout);


        // Each row's icon gets its own measurement pass, so n links add, and later remove, n
        // temporary text views.
        getImageHeightAndWidth(imageView);
    }

    // Sizes the icon to the measured height of a single line of title text
    private void getImageHeightAndWidth(ImageView imageViewIcon) {
        // Same approach as the section view: measure a temporary single-line semibold text view
        // after layout, copy its height into this icon's params, set the width to margin_double,
        // and remove the temporary view.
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

    public void loadCompany(Parking company) {
        // Clearing first lets loadCompany be called again for another parking without duplicating
        // rows.
        removeAllViews();
        ParkingProfile companyProfile = company == null ? null : company.getParkingProfile();
        if (companyProfile != null && companyProfile.getExternalLinks() != null) {
            List<ParkingLinks> links = companyProfile.getExternalLinks().getLinks();
            if(links != null && links.isEmpty() == false) {
                // Orientation and padding are set only when there is at least one link.
                this.setOrientation(LinearLayout.VERTICAL);

                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.margin);
                setPadding(margin, 0, margin, 0);

                for (ParkingLinks parkingLinks : links) {
                    // The title goes through the localizer, while the URL goes unchanged into the
                    // value; isLink true makes the row open it on tap.
                    String label = JWLocalizer.get(parkingLinks.getTitle(), getContext());
                    setup(new ParkingDetailsSectionView.Item(label, parkingLinks.getUrl(), null, true));
                }
            }
        }
    }
}
