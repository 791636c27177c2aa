/*
 * Exposes a SelectableParking and a CardType to data-bound card layouts as observable properties.
 * The parking supplies the name, address, distance, image and selection state, while the card type
 * alone decides the border colour, the overlay flag and the corner triangle. Replacing the parking
 * through setParking re-announces the name, image, border and triangle so bound views refresh;
 * address and distance are not re-announced there. The static carouselImage adapter loads the
 * image URL into a Fresco view.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.parking.business.SelectableParking;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SelectableParkingCardViewModel extends BaseObservable {

    private SelectableParking selectableParking;
    /**
     * The constructor always overwrites this default with its argument.
     */
    private CardType cardType = CardType.SELECTION;


    public SelectableParkingCardViewModel(SelectableParking selectableParking, CardType cardType) {
        this.selectableParking = selectableParking;
        this.cardType = cardType;

        notifyPropertyChanged(BR.parkingName);
        notifyPropertyChanged(BR.imageUrl);
        notifyPropertyChanged(BR.borderColor);
        notifyPropertyChanged(BR.showTriangleOnCorner);
    }

    public SelectableParking getParking() {
        return selectableParking;
    }

    public void setParking(SelectableParking selectableParking) {
        this.selectableParking = selectableParking;
        notifyPropertyChanged(BR.parkingName);
        notifyPropertyChanged(BR.imageUrl);
        notifyPropertyChanged(BR.borderColor);
        notifyPropertyChanged(BR.showTriangleOnCorner);
    }

    @Bindable
    public String getParkingName() {
        // A null name becomes an empty string, so bound text never receives null.
        return selectableParking.getName() != null ? selectableParking.getName() : "";
    }

    @Bindable
    public String getParkingAddress() {
        return selectableParking.getAddress() != null ? selectableParking.getAddress() : "";
    }

    @Bindable
    public String getParkingDistance() {
        return (selectableParking.getDistance());
    }

    @Bindable
    public int getBorderColor() {
        // WARNING and WARNING_PAYMENT share the warning colour; every other type, including
        // SELECTION, falls to primary.
        switch (cardType) {
            case WARNING: {
                return WLColors.Type.warning.get();
            }
            case WARNING_PAYMENT: {
                return WLColors.Type.warning.get();
            }
            case ERROR: {
                return WLColors.Type.error.get();
            }
            case SUCCESS: {
                return WLColors.Type.success.get();
            }
            default: {
                return WLColors.Type.primary.get();
            }
        }
    }

    @Bindable
    public boolean getOverlayAlpha() {
        // True only for SELECTION cards, the same rule isShowTriangleOnCorner uses.
        return cardType.equals(CardType.SELECTION);
    }

    @Bindable
    public boolean isShowTriangleOnCorner() {
        return cardType.equals(CardType.SELECTION);
    }

    @BindingAdapter({"carouselImage"})
    public static void loadImage(SimpleDraweeView simpleDraweeView, String imageUrl) {
        // A null URL reaches the view as a null Uri instead of being parsed.
        Uri uri = imageUrl != null ? Uri.parse(imageUrl) : null;
        simpleDraweeView.setImageURI(uri);
    }

    @Bindable
    public String getImageUrl() {
        // Unlike the name and address getters, this one accepts a null parking and returns null,
        // which loadImage then turns into a null Uri.
        return this.selectableParking != null ? this.selectableParking.getDefaultPicture() : null;
    }

    @Bindable
    public boolean isSelected() {
        return selectableParking.isSelected();
    }

    /**
     * Payment-warning cards ignore clicks. For other cards only the selected property is
     * re-announced, so bound views re-read isSelected from the parking; this method does not
     * change the parking's selection itself.
     */
    public void onClick() {
        if (cardType != CardType.WARNING_PAYMENT)
            notifyPropertyChanged(BR.selected);
    }
}
