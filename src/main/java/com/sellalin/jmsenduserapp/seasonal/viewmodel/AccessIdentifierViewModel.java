/*
 * Turns one access identifier of a seasonal subscription into the pass-card model that the parent
 * view model renders. setAccessIdentifier stores the identifier and its seasonal and decides
 * whether a QR code is shown: only when a JUNGLE_PASS card of that seasonal lists this identifier.
 * It then clears or regenerates the code image depending on whether the code changed. The code and
 * QR content come from the identifier's reference, with a prefix added when the parking asks for
 * one, while the header label and icon come from the seasonal's status dates and state. The card
 * shows when its parking's installation code matches the current one or when either of two
 * override flags is set; most other pass-card hooks return neutral values.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPUtils;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Holds no list of identifiers; each instance shows exactly one identifier and the seasonal passed
 * with it.
 */
public class AccessIdentifierViewModel extends PassCardViewModel {

    private AccessIdentifier accessIdentifier;
    private Seasonal seasonal;
    private String currentInstallationCodeParking;
    /**
     * Override flag that keeps the card visible even when its parking is not the current
     * installation.
     */
    private boolean showNotHighlightsCard;
    /**
     * Recomputed on every setAccessIdentifier call and the only input of isQrCodeVisible.
     */
    private boolean hasJPMediaType;
    private boolean isForSelectSiteDialog = false;

    public AccessIdentifierViewModel(Context context) {
        super(context);
    }

    /**
     * notifyChange refreshes every binding, so isShowCard and the highlight state are re-read
     * against the new code.
     */
    public void setCurrentInstallationCodeParking(String currentInstallationCodeParking) {
        this.currentInstallationCodeParking = currentInstallationCodeParking;
        notifyChange();
    }

    /**
     * False when there is no identifier, no parking or no installation code, and also when the
     * current code is null, because equals(null) is false.
     */
    public boolean isHighlightsCard() {
        return getParking() != null && getParking().getInstallationCode() != null && getParking().getInstallationCode().equals(currentInstallationCodeParking);
    }

    public void setShowNotHighlightsCard(boolean showNotHighlightsCard) {
        this.showNotHighlightsCard = showNotHighlightsCard;
        notifyChange();
    }

    /**
     * Raises no change notification, so it should be called before the card is bound.
     */
    public void setForSelectSiteDialog(boolean forSelectSiteDialog) {
        isForSelectSiteDialog = forSelectSiteDialog;
    }

    @Bindable
    public boolean isForSelectSiteDialog() {
        return isForSelectSiteDialog;
    }

    /**
     * The card is visible if any one of the three conditions holds.
     */
    @Bindable
    public boolean isShowCard() {
        if (isHighlightsCard()) return true;
        if (showNotHighlightsCard) return true;
        if (isForSelectSiteDialog) return true;
        return false;
    }

    public AccessIdentifier getAccessIdentifier() {
        return accessIdentifier;
    }

    public void setAccessIdentifier(AccessIdentifier accessIdentifier, Seasonal seasonal) {
        // Read before the fields are replaced, so this is the previous code, or null on the first
        // call; it is compared with the new code below.
        String actualCode = getQrCodeId();
        this.accessIdentifier = accessIdentifier;
        this.seasonal = seasonal;

        hasJPMediaType = false;
        // seasonal must not be null here; the scan stops at the first JUNGLE_PASS card whose
        // identifiers contain this one, which relies on AccessIdentifier equality.
        for (SeasonalCard seasonalCard : seasonal.getSeasonalCards()) {
            if (seasonalCard.getMediaType() == SeasonalCard.MediaType.JUNGLE_PASS ){
                if (seasonalCard.getAccessIdentifiers().contains(accessIdentifier)){
                    hasJPMediaType = true;
                    break;
                }
            }
        }
        // When the QR code is hidden or the new code is empty, the image is cleared and the 2D
        // format is turned off. A changed code also triggers switchCodeFormat to build a fresh
        // image. An unchanged code keeps the current image.
        if (isQrCodeVisible()) {

            String newCode = getQrCodeId();
            if (TextUtils.isEmpty(newCode)) {
                setImageCodeBitmap(null);
                setShowCodeIn2DFormat(false);
            } else if (!newCode.equals(actualCode)) {
                setImageCodeBitmap(null);
                setShowCodeIn2DFormat(false);
                switchCodeFormat();
            }
        } else {
            setImageCodeBitmap(null);
            setShowCodeIn2DFormat(false);
        }

        // Explicit notifications so the QR image and its visibility are rebound even though no
        // notifyChange is issued here.
        notifyPropertyChanged(BR.qrCodeImage);
        notifyPropertyChanged(BR.qrCodeVisible);
    }

    @Override
    public String getQrCodeId() {
        return generateReferenceWithPrefix();
    }

    /**
     * For reference "123" on a parking that needs the prefix, the result is "JPS123", and
     * otherwise "123". A null or empty reference yields null; a non-empty one needs a non-null
     * parking.
     */
    private String generateReferenceWithPrefix(){
        String reference = (accessIdentifier == null) ? null : accessIdentifier.getIdentifier();
        if (reference != null && !reference.isEmpty()) {
            return getParking().isQrCodePrefixNeeded() ? "JPS" + reference : reference;
        }
        return null;
    }

    @Override
    public String getContractId() {
        return seasonal != null ? seasonal.getContractNumber() : null;
    }

    @Override
    public String getQrCodeContent() {
        // A non-empty QR reference takes precedence; otherwise the content matches getQrCodeId.
        if (accessIdentifier != null && accessIdentifier.getQrReference() != null && !accessIdentifier.getQrReference().isEmpty()) {
            return accessIdentifier.getQrReference();
        }
        return generateReferenceWithPrefix();
    }

    @Override
    public String getStatusHeaderLabel() {
        if (seasonal.getSeasonalStatus() != null && seasonal.getSeasonalStatus().getEntryDate() != null) {
            return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_dateTime, seasonal.getSeasonalStatus().getEntryDate().toJodaDateTime(), null);
        }

        JMSDate seasonalValidTo = getSeasonalValidTo();
        if (seasonalValidTo != null && seasonal.isValid()) {
            return JWLocalizer.get(R.string.seasonal_validUntil, getContext(), DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_date, seasonalValidTo.toJodaDateTime(), null));
        }

        // The current time is taken in UTC and compared with validFrom's UTC form, so device time
        // zones do not shift the future check.
        DateTime now = new DateTime(DateTimeZone.UTC);

        JMSDate seasonalValidFrom = getSeasonalValidFrom();
        if (seasonalValidFrom != null && seasonalValidFrom.toJodaUTCDateTime().isAfter(now)) {
            return JWLocalizer.get(R.string.seasonal_validFrom, getContext(), DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_date, seasonalValidFrom.toJodaDateTime(), null));
        }

        if (seasonalValidTo != null) {
            return JWLocalizer.get(R.string.seasonal_validUntil, getContext(), DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_date, seasonalValidTo.toJodaDateTime(), null));
        }

        return null;
    }

    @Override
    public boolean showSynchronizingStatusIcon() {
        return false;
    }

    @Override
    @Bindable
    public Drawable getStatusHeaderIcon() {
        // In this class the first branch is skipped because showSynchronizingStatusIcon returns
        // false.
        if (showSynchronizingStatusIcon() && isSynchronizingSectionVisible()) {
            // mutate() keeps the tint from spreading to other users of the same shared drawable
            // state.
            Drawable invalidIcon = JMSUtils.getValidInvalidIcon(getContext(), false).mutate();
            invalidIcon.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
            return invalidIcon;
        }
        // Without a status there is no state to map, so no icon is shown.
        if (seasonal.getSeasonalStatus() == null) return null;
        Drawable seasonalStateIcon = BPUtils.getSeasonalStateIconDrawable(getContext(), seasonal.getSeasonalStatus().getState());
        seasonalStateIcon.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
        return seasonalStateIcon;

    }

    @Override
    public Drawable getTypeIcon() {
        return null;
    }

    @Override
    public String getTypeName() {
        return JWLocalizer.get(R.string.pass_type_seasonal, getContext());
    }

    @Override
    public String getName() {
        return seasonal.getNameLabel();
    }

    @Override
    public Parking getParking() {
        // The parking belongs to the identifier, so it is null until an identifier is set.
        return (accessIdentifier == null) ? null : accessIdentifier.getParking();
    }

    @Override
    @Bindable
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getPassColor() {
        return WLColors.Type.seasonal.get();
    }

    @Override
    public int getFabButtonColor() {
        return 0;
    }

    @Override
    public SpannableStringBuilder getTimerLabel() {
        return null;
    }

    @Override
    public SpannableStringBuilder getTimerValueLabel() {
        return null;
    }

    @Override
    protected Cost getCost() {
        return null;
    }

    @Override
    public View.OnClickListener getOnClickCard() {
        return null;
    }

    @Override
    public boolean isFabButtonVisible() {
        return false;
    }

    @Override
    public boolean isQrCodeVisible() {
        // Driven only by the JUNGLE_PASS check done in setAccessIdentifier.
        return hasJPMediaType;
    }

    @Override
    public int getQRCodeBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getRippleFabButtonClicked() {
        return 0;
    }

    @Override
    public boolean getTimerStopCondition() {
        return false;
    }

    @Override
    public void onClickFabButton() {

    }

    public Seasonal getSeasonal() {
        return seasonal;
    }

    private JMSDate getSeasonalValidFrom() {
        // Null-safe on both the seasonal and its status, unlike the direct dereferences in the
        // header methods.
        return (getSeasonal() != null && getSeasonal().getSeasonalStatus() != null) ? getSeasonal().getSeasonalStatus().getValidFrom() : null;
    }

    private JMSDate getSeasonalValidTo() {
        return (getSeasonal() != null && getSeasonal().getSeasonalStatus() != null) ? getSeasonal().getSeasonalStatus().getValidTo() : null;
    }

    /**
     * Requires an identifier to be set; notifyChange lets visibility and highlight be recomputed
     * for the new parking.
     */
    void updateCompany(Parking parking) {
        accessIdentifier.setParking(parking);
        notifyChange();
    }
}
