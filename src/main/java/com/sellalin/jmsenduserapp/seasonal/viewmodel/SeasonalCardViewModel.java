/*
 * Presents a seasonal parking pass as a data-bound card, building on PassCardViewModel.
 * setSeasonal is the entry point: it stores the pass and builds one AccessIdentifierViewModel per
 * parking. It moves the site where the pass is currently present to the front, resets or
 * regenerates the QR code, restarts the timer, notifies the bound properties and picks the info
 * section. The renew and auto-recharge child view models then receive the same pass. Most getters
 * dereference seasonal without a null check, so setSeasonal must run before bindings read them.
 * Having more than one site switches the card to multisite mode, which hides the QR code and
 * company info and replaces the address with a placeholder.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPUtils;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalRecurringPaymentSettings;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalState;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalStatus;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalType;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.listener.UseWithJunglePassClickListener;
import com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Implements SeasonalCardPresenter, whose toggleSites expands the site list, and
 * ViewModelActionListener, passed as this to the auto-recharge child view model.
 */
public class SeasonalCardViewModel extends PassCardViewModel implements SeasonalCardPresenter, ViewModelActionListener {

    /**
     * Null until setSeasonal is called; replaced wholesale on each call.
     */
    private Seasonal seasonal;
    /**
     * Set this before setSeasonal, because updateParkingSeasonalDetail fires only during that
     * call, and only for the first site at the parking where the pass is present.
     */
    public SeasonalCardInterface seasonalCardInterface;
    private UseWithJunglePassClickListener useWithJunglePassClickListener;
    /**
     * Expanded state of the multisite list; starts collapsed and flips only in toggleSites.
     */
    private boolean isShowingSites = false;
    /**
     * Rebuilt by every setSeasonal call; its size drives isMultisite, and index 0 supplies the
     * parking and QR code when there is a single site.
     */
    private List<AccessIdentifierViewModel> sites = new LinkedList<>();
    private SeasonalDetailPaymentViewModel renewSettingsViewModel;
    private SeasonalAutoRechargeViewModel seasonalAutoRechargeViewModel;

    public interface SeasonalCardInterface {
        void updateParkingSeasonalDetail(Parking parking);
    }

    /**
     * Both child view models are created once here and reused; setSeasonal pushes each new pass
     * into them instead of recreating them.
     */
    public SeasonalCardViewModel(Context context) {
        super(context);
        renewSettingsViewModel = new SeasonalDetailPaymentViewModel(context);
        seasonalAutoRechargeViewModel = new SeasonalAutoRechargeViewModel(context, this);
    }

    public void setUseWithJunglePassClickListener(UseWithJunglePassClickListener useWithJunglePassClickListener) {
        this.useWithJunglePassClickListener = useWithJunglePassClickListener;
    }

    public SeasonalDetailPaymentViewModel getRenewSettingsViewModel() {
        return renewSettingsViewModel;
    }

    @Override
    public String getStatusHeaderLabel() {
        // Checks run in a fixed order, so a pass that is both always valid and pending shows no
        // label. A missing status gives "---", always-valid and never-expiring passes give null,
        // pending passes show the valid-from date, and the rest show the valid-until date.
        if (seasonal.getSeasonalStatus() == null) {
            return "---";
        }

        if (seasonal.isAlwaysValid()) {
            return null;
        }

        if (seasonal.isValidFromFirstUse()) {
            return JWLocalizer.get(R.string.seasonal_validityFirstUse, getContext());
        }

        if (seasonal.isPending()) {
            JMSDate validFromDate = getSeasonalValidFrom();
            if (validFromDate == null) {
                return "---";
            } else {
                return JWLocalizer.get(R.string.seasonal_validFrom, getContext(),
                        DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_date, validFromDate.toJodaDateTime(), null));
            }
        }

        if (seasonal.neverExpires()) {
            return null;
        }

        JMSDate validToDate = getSeasonalValidTo();
        if (validToDate == null) {
            return "---";
        } else {
            return JWLocalizer.get(R.string.seasonal_validUntil, getContext(),
                    DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_date, validToDate.toJodaDateTime(), null));
        }
    }

    @Override
    public boolean getTimerStopCondition() {
        JMSDate validToDate = getSeasonalValidTo();

        if (validToDate == null) {
            return true;
        }

        return new DateTime(DateTimeZone.UTC).isAfter(validToDate.toJodaUTCDateTime());
    }

    @Override
    public SpannableStringBuilder getTimerLabel() {
        // Follows the same order as getStatusHeaderLabel. A missing status yields an empty
        // builder, while the cases without a countdown yield null; pending passes read "active
        // in", valid ones "expire in", and all others "expired", each uppercased.
        if (seasonal.getSeasonalStatus() == null) {
            return new SpannableStringBuilder("");
        }

        if (seasonal.isAlwaysValid()) {
            return null;
        }

        if (seasonal.isValidFromFirstUse()) {
            return null;
        }

        if (seasonal.isPending()) {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.seasonal_activeIn, getContext()).toUpperCase());
        }

        if (seasonal.neverExpires()) {
            return null;
        }

        if (seasonal.isValid()) {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.seasonal_expireIn, getContext()).toUpperCase());
        } else {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.seasonal_expired, getContext()).toUpperCase());
        }
    }

    @Override
    public SpannableStringBuilder getTimerValueLabel() {
        // The current instant is taken once up front, so whichever branch runs measures against
        // the same moment.
        DateTime now = new DateTime(DateTimeZone.UTC);

        if (seasonal.getSeasonalStatus() == null) {
            return SpannableStringBuilder.valueOf("");
        }

        if (seasonal.isAlwaysValid()) {
            return SpannableStringBuilder.valueOf("");
        }

        if (seasonal.isValidFromFirstUse()) {
            return SpannableStringBuilder.valueOf("");
        }

        // Pending passes count down to validFrom and valid passes to validTo; every other case,
        // including a missing date, yields an empty builder.
        if (seasonal.isPending()) {
            JMSDate timeEnd = getSeasonalValidFrom();

            if (timeEnd == null) {
                return SpannableStringBuilder.valueOf("");
            } else {
                return JMSUtils.formatTimeCounter(timeEnd.toJodaUTCDateTime().getMillis(), now.getMillis(), JWLocalizer.get(R.string.pass_timer_format_completed, getContext()));
            }
        }

        if (seasonal.neverExpires()) {
            return SpannableStringBuilder.valueOf("");
        }

        if (seasonal.isValid()) {
            JMSDate timeEnd = getSeasonalValidTo();

            if (timeEnd == null) {
                return SpannableStringBuilder.valueOf("");
            } else {
                return JMSUtils.formatTimeCounter(timeEnd.toJodaUTCDateTime().getMillis(), now.getMillis(), JWLocalizer.get(R.string.pass_timer_format_completed, getContext()));
            }
        } else {
            return SpannableStringBuilder.valueOf("");
        }
    }

    @Override
    protected Cost getCost() {
        // The status balance is the cost; getLabelCost, getDisplayAccountBalance and
        // getCostValueLabel all fall back to their no-cost branches when this returns null.
        if (seasonal.getSeasonalStatus() != null) {
            return seasonal.getSeasonalStatus().getBalance();
        }
        return null;
    }

    @Override
    public boolean isQrCodeVisible() {
        // The QR code shows only with zero or one site and only when the pass has a JP media type.
        return !isMultisite() && seasonal.hasJpMediaType();
    }

    @Override
    public Parking getParking() {
        // Zero sites and multiple sites both give null; with exactly one site its parking is used.
        if (isMultisite() || sites.isEmpty()) {
            return null;
        }
        return sites.get(0).getParking();
    }

    @Override
    public List<String> getLicensePlates() {
        return seasonal.getLicensePlates();
    }

    @Override
    public String getParkingAddress() {
        // With several sites there is no single address, so a localized placeholder replaces the
        // inherited one.
        if (isMultisite()) {
            return JWLocalizer.get(R.string.seasonal_multisite_placeholder, getContext());
        }
        return super.getParkingAddress();
    }

    @Bindable
    public boolean isTutorial() {
        // Casts the context, so this card must be hosted by a JMSActivity or the getter throws
        // ClassCastException.
        return ((JMSActivity) getContext()).isShowcaseRunning();
    }

    @Override
    public String getQrCodeId() {
        // Reads the first site, which after setSeasonal is the site at the presence parking when
        // there is one.
        if (seasonal == null || isMultisite() || sites.isEmpty()) {
            return null;
        }
        return sites.get(0).getQrCodeId();
    }

    @Override
    public String getQrCodeContent() {
        if (seasonal == null || isMultisite() || sites.isEmpty()) {
            return null;
        }
        return sites.get(0).getQrCodeContent();
    }

    public Seasonal getSeasonal() {
        return seasonal;
    }

    public void setSeasonal(Seasonal seasonal) {
        // The old QR id is captured before the pass and sites are replaced, so the code below can
        // tell whether the code image must be regenerated.
        String currentQrCodeId = getQrCodeId();
        this.seasonal = seasonal;
        updateSynchronizingSection(seasonal);
        this.sites.clear();
        // One access identifier per parking, JunglePass cards take precedence
        Map<Object, AccessIdentifier> map = new HashMap<>();
        // The map key is the JW parking id. A non-JunglePass identifier is stored only if the key
        // is still free, and a JunglePass one always overwrites. For example, with a JunglePass
        // card and a plain card at the same parking, the JunglePass identifier is kept in either
        // order; with two JunglePass cards, the later one wins.
        for (SeasonalCard card : seasonal.getSeasonalCards()) {
            for (AccessIdentifier identifier : card.getAccessIdentifiers()) {
                if (!map.containsKey(identifier.getParking().getJWParkingId()) || card.getMediaType() == SeasonalCard.MediaType.JUNGLE_PASS) {
                    map.put(identifier.getParking().getJWParkingId(), identifier);
                }
            }
        }
        AccessIdentifierViewModel highlightsAccessIdentifier = null;
        // HashMap iteration order is unspecified, so the order of sites is not stable apart from
        // the highlighted one moved to the front below.
        for (AccessIdentifier identifier: map.values()) {
            AccessIdentifierViewModel accessIdentifierViewModel = new AccessIdentifierViewModel(getContext());
            accessIdentifierViewModel.setAccessIdentifier(identifier, seasonal);
            // Each site gets the installation code of the parking where the pass is currently
            // present.
            accessIdentifierViewModel.setCurrentInstallationCodeParking(getCurrentInParkingInstallationCode());
            this.sites.add(accessIdentifierViewModel);
            // The first site whose installation code equals the presence code becomes the
            // highlighted site, and only that site is reported to seasonalCardInterface. A null
            // presence code never matches, so nothing is highlighted.
            if (accessIdentifierViewModel.getParking() != null && accessIdentifierViewModel.getParking().getInstallationCode() != null && accessIdentifierViewModel.getParking().getInstallationCode().equals(getCurrentInParkingInstallationCode())) {
                if (highlightsAccessIdentifier == null) {
                    if (seasonalCardInterface != null) {
                        seasonalCardInterface.updateParkingSeasonalDetail(accessIdentifierViewModel.getParking());
                    }
                    highlightsAccessIdentifier = accessIdentifierViewModel;
                }
            }
        }

        // Moving the highlighted site to index 0 makes getParking, getQrCodeId and
        // getQrCodeContent read the parking where the pass is present.
        if (highlightsAccessIdentifier != null) {
            sites.remove(highlightsAccessIdentifier);
            sites.add(0, highlightsAccessIdentifier);
        }
        // When the QR code is visible, an empty new id clears the image. A changed id clears it
        // and calls switchCodeFormat from the reset state, and an unchanged id keeps the current
        // bitmap. When the code is hidden, the image is always cleared.
        if (isQrCodeVisible()) {
            String newQrCodeId = getQrCodeId();
            if (TextUtils.isEmpty(newQrCodeId)) {
                setImageCodeBitmap(null);
                setShowCodeIn2DFormat(false);
            } else if (!newQrCodeId.equals(currentQrCodeId)) {
                setImageCodeBitmap(null);
                setShowCodeIn2DFormat(false);
                switchCodeFormat();
            }
        } else {
            setImageCodeBitmap(null);
            setShowCodeIn2DFormat(false);
        }

        notifyPropertyChanged(BR.qrCodeImage);
        notifyPropertyChanged(BR.qrCodeVisible);
        // Removing the pending runnable before posting it again keeps repeated setSeasonal calls
        // from queuing duplicate timer ticks.
        getTimerHandler().removeCallbacks(getRunnable());
        getTimerHandler().post(getRunnable());
        notifyPropertyChanged(BR.timerLabel);
        notifyPropertyChanged(BR.timerValueLabel);
        notifyPropertyChanged(BR.mediaTypes);
        notifyPropertyChanged(BR.passColor);
        notifyPropertyChanged(BR.statusHeaderIcon);
        notifyPropertyChanged(BR.statusHeaderLabel);
        notifyPropertyChanged(BR.contractPayThroughJWInfoVisibility);
        notifyPropertyChanged(BR.contractPayThroughJWInfoLabel);
        // The checks are ordered by priority. No JP media and not usable gives not-convertible,
        // and no JP media but usable gives retry-to-convert. Otherwise a recurring-payment setting
        // in PENDING or ERROR state picks that section, and anything else clears it.
        if (!seasonal.isUsableFormJW() && !seasonal.hasJpMediaType()) {
            updateInfoSection(PassInfoSectionViewModel.Type.SEASONAL_NOT_CONVERTIBLE);
        } else if (seasonal.isUsableFormJW() && !seasonal.hasJpMediaType()) {
            updateInfoSection(PassInfoSectionViewModel.Type.SEASONAL_RETRY_TO_CONVERT);
        } else if (seasonal.hasRecurringPermission() && seasonal.getRecurringPaymentSettings() != null && seasonal.getRecurringPaymentSettings().getStatus() == SeasonalRecurringPaymentSettings.Status.PENDING) {
            updateInfoSection(PassInfoSectionViewModel.Type.SEASONAL_RECURRING_PAYMENT_PENDING);
        } else if (seasonal.hasRecurringPermission() && seasonal.getRecurringPaymentSettings() != null && seasonal.getRecurringPaymentSettings().getStatus() == SeasonalRecurringPaymentSettings.Status.ERROR) {
            updateInfoSection(PassInfoSectionViewModel.Type.SEASONAL_RECURRING_PAYMENT_ERROR);
        } else {
            updateInfoSection(PassInfoSectionViewModel.Type.NONE);
        }
        // The children get the same pass so the renew and auto-recharge sections stay in step with
        // the card.
        renewSettingsViewModel.updateSeasonal(seasonal);
        seasonalAutoRechargeViewModel.setSeasonal(seasonal);
        notifyPropertyChanged(BR.costVisible);
        notifyPropertyChanged(BR.displayAccountBalance);
    }

    @Override
    public void updateInfoSection(PassInfoSectionViewModel.Type infoSectionType) {
        super.updateInfoSection(infoSectionType);
        getInfoSectionViewModel().setActionListener(type -> {
            if (type == PassInfoSectionViewModel.Type.SEASONAL_RETRY_TO_CONVERT) {
                if (useWithJunglePassClickListener != null) {
                    useWithJunglePassClickListener.onClick(seasonal);
                }
            }
        });
    }

    @Override
    public String getPassId() {
        // The contract number serves as the pass id; this getter is null-safe, unlike
        // getContractId.
        return seasonal == null ? null : seasonal.getContractNumber();
    }

    @Override
    public int getPassColor() {
        // Pass and header both use the seasonal brand color.
        return WLColors.Type.seasonal.get();
    }

    @Override
    public int getHeaderColor() {
        return WLColors.Type.seasonal.get();
    }

    @Override
    @Bindable
    public Drawable getTypeIcon() {
        // The drawable is tinted with the light color only when it loaded; a null icon is returned
        // as is.
        Drawable icon = JMSUtils.getDrawable(getContext(), R.drawable.icon_menu_seasonals);
        if (icon != null) {
            icon.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP);
        }
        return icon;
    }

    @Override
    public String getName() {
        return seasonal.getNameLabel();
    }

    @Override
    public String getContractId() {
        return seasonal.getContractNumber();
    }

    @Override
    public String getTypeName() {
        return JWLocalizer.get(R.string.pass_type_seasonal, getContext());
    }

    @Override
    @Bindable
    public Drawable getStatusHeaderIcon() {
        // The synchronizing icon takes precedence whenever the synchronizing section is visible.
        // mutate() gives it its own state, so the tint does not spread to other users of the same
        // drawable. Otherwise the icon follows the seasonal state, or is null without a status.
        if (showSynchronizingStatusIcon() && isSynchronizingSectionVisible()) {
            Drawable drawable = JMSUtils.getValidInvalidIcon(getContext(), false).mutate();
            drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
            return drawable;
        } else {
            if (seasonal.getSeasonalStatus() == null) {
                return null;
            }
            Drawable drawable = BPUtils.getSeasonalStateIconDrawable(getContext(), seasonal.getSeasonalStatus().getState());
            drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
            return drawable;
        }
    }

    /**
     * Both helpers return null when either the pass or its status is missing; callers treat null
     * as "no date".
     */
    private JMSDate getSeasonalValidFrom() {
        return getSeasonal() == null || getSeasonal().getSeasonalStatus() == null ? null : getSeasonal().getSeasonalStatus().getValidFrom();
    }

    private JMSDate getSeasonalValidTo() {
        return getSeasonal() == null || getSeasonal().getSeasonalStatus() == null ? null : getSeasonal().getSeasonalStatus().getValidTo();
    }

    /*****************
     ** Binding Data **
     *****************/

    /**
     * values for costs view
     */
    @Override
    public String getLabelCost() {
        // Day passes always get the balance label; other types get it only when a status balance
        // exists.
        if (seasonal.getSeasonalType() != null && seasonal.getSeasonalType().getType() == SeasonalType.Type.DAY_PASS) {
            return JWLocalizer.get(R.string.seasonal_balance, getContext()).toUpperCase();
        }
        if (getCost() == null) {
            return null;
        }

        return JWLocalizer.get(R.string.seasonal_balance, getContext()).toUpperCase();
    }

    @Override
    @Bindable
    public boolean getDisplayAccountBalance() {
        // Day passes always display the balance; other types defer to the cost's own flag, and are
        // hidden without a cost.
        if (seasonal.getSeasonalType() != null && seasonal.getSeasonalType().getType() == SeasonalType.Type.DAY_PASS) {
            return true;
        }
        if (getCost() == null) {
            return false;
        }
        return getCost().isDisplayAccountBalance();
    }

    @Override
    @Bindable
    public boolean getContractPayThroughJWInfoVisibility() {
        // Visible only when a payment error exists and its status flag is true.
        return seasonal.getPaymentError() != null && seasonal.getPaymentError().isStatus();
    }

    @Override
    @Bindable
    public String getContractPayThroughJWInfoLabel() {
        // The reason text is looked up by resource name at runtime: a reason R maps to the string
        // resource named "seasonal.paymentErrorReason.R". With no error or no reason the label is
        // empty.
        return seasonal.getPaymentError() != null && seasonal.getPaymentError().getReason() != null ? JWLocalizer.get(getContext().getResources().getIdentifier("seasonal.paymentErrorReason." + seasonal.getPaymentError().getReason(), "string", getContext().getPackageName()), getContext()) : "";
    }

    @Override
    @Bindable
    public SpannableStringBuilder getCostValueLabel() {
        // For day passes the value is the remaining day count, formatted with the day-pass string;
        // the count stays null when there is no status. Other types format the cost's value with
        // its currency.
        if (seasonal.getSeasonalType() != null && seasonal.getSeasonalType().getType() == SeasonalType.Type.DAY_PASS) {
            Integer balance = null;
            if (seasonal.getSeasonalStatus() != null) {
                balance = seasonal.getSeasonalStatus().getNumberOfDaysBalance();
            }
            return JMSUtils.formatValue(getContext(), balance, R.string.seasonal_daypass_balance);
        }
        Cost cost = getCost();
        if (cost == null) {
            return null;
        }
        return JMSUtils.formatPrice(cost.getValue(), cost.getCurrency());
    }

    @Bindable
    public String getSeasonalDescriptionLabel() {
        return seasonal.getDescriptionLabel();
    }

    @Bindable
    public List<SeasonalCard.MediaType> getMediaTypes() {
        // Collects distinct media types in order of first appearance; a null card list yields an
        // empty list.
        List<SeasonalCard.MediaType> mediaTypes = new LinkedList<>();
        if (seasonal.getSeasonalCards() != null) {
            for (SeasonalCard card : seasonal.getSeasonalCards()) {
                if (!mediaTypes.contains(card.getMediaType())) {
                    mediaTypes.add(card.getMediaType());
                }
            }
        }
        return mediaTypes;
    }

    /**
     * Multi Site Section
     */
    @Bindable
    public boolean isMultisite() {
        // Multisite means two or more sites; an empty list counts as single-site.
        return sites.size() > 1;
    }

    @Bindable
    public List<AccessIdentifierViewModel> getSites() {
        return sites;
    }

    @Bindable
    public String getCurrentInParkingInstallationCode() {
        // Null without a status, in which case no site can be highlighted.
        SeasonalStatus status = seasonal.getSeasonalStatus();
        return status == null ? null : status.getPresenceParkingInstallationCode();
    }

    @Override
    public boolean isCompanyInfoVisible() {
        // Company info belongs to a single parking, so it is hidden in multisite mode.
        return !isMultisite();
    }

    @Bindable
    public String getMultisiteLabel() {
        return JWLocalizer.get(R.string.seasonal_multiSite, getContext());
    }

    @Bindable
    public boolean isShowingSites() {
        return isShowingSites;
    }

    @Bindable
    public Drawable getToggleSitesButtonImage() {
        // Minus when the list is expanded, plus when collapsed.
        return isShowingSites ? JMSUtils.getDrawable(getContext(), R.drawable.minus) : JMSUtils.getDrawable(getContext(), R.drawable.plus);
    }

    @Override
    public void toggleSites(View view) {
        // The highlighted site stays shown in both states; only the other sites follow the flag.
        isShowingSites = !isShowingSites;
        for (AccessIdentifierViewModel site : sites) {
            if (!site.isHighlightsCard()) {
                site.setShowNotHighlightsCard(isShowingSites);
            }
        }
        notifyPropertyChanged(BR.showingSites);
        notifyPropertyChanged(BR.toggleSitesButtonImage);
        notifyPropertyChanged(BR.sites);
    }

    @Override
    public void setCurrentPeripheral(JPPeripheral peripheral) {
        // A peripheral is kept only when the pass, peripheral and device type exist, the status
        // exists and is not DISPOSED, and the pass is JP-valid for that installation. Every other
        // case clears the current peripheral with null.
        if (seasonal == null || peripheral == null || peripheral.getDeviceType() == null) {
            super.setCurrentPeripheral(null);
            return;
        }
        if (seasonal.getSeasonalStatus() == null || seasonal.getSeasonalStatus().getState() == SeasonalState.DISPOSED || !seasonal.isJPValidForSite(peripheral.getInstallationCode())) {
            super.setCurrentPeripheral(null);
            return;
        }
        // Only entry, pass-by, exit and payment-station-with-exit devices are accepted; any other
        // type clears the peripheral.
        switch (peripheral.getDeviceType()) {
            case ENTRY:
            case PASS_BY_STATION:
            case EXIT:
            case PAYMENT_STATION_AND_EXIT:
                super.setCurrentPeripheral(peripheral);
                break;
            default:
                super.setCurrentPeripheral(null);
        }
    }

    public void setRenewListener(SeasonalDetailPaymentViewModel.Listener listener) {
        // The listener is stored on the renew child view model, not on this card.
        this.renewSettingsViewModel.setListener(listener);
    }

    /*****************
     * License Plate *
     *****************/

    @Override
    public boolean isAddLicensePlated() {
        // The add-plate prompt appears only when LPR management is on and no plates are registered
        // yet.
        return getParkingHaveLprEnable() && seasonal.getLicensePlates().isEmpty();
    }

    @Override
    public boolean isLicensePlateSectionVisible() {
        return getParkingHaveLprEnable();
    }

    @Override
    public boolean getParkingHaveLprEnable() {
        return seasonal.getHasLprManagement();
    }

    /**
     * others
     */
    @Bindable
    public SeasonalDetailPaymentViewModel getRenewViewModel() {
        return renewSettingsViewModel;
    }

    /**
     * AutoRecharge
     */
    @Bindable
    public Boolean getHasAccountReferenceId() {
        // True only for a non-null, non-empty account reference id.
        return seasonal.getAccountReference() != null && seasonal.getAccountReference().getId() != null && !seasonal.getAccountReference().getId().equals("");
    }

    @Bindable
    public SpannableString getAccountReferenceName() {
        // The name may be null; it is passed to the localizer as the format argument either way.
        String name = null;

        if (seasonal.getAccountReference() != null) {
            name = seasonal.getAccountReference().getName();
        }

        String string = JWLocalizer.get(R.string.seasonal_accountReferenceName_message, getContext(), name);
        SpannableString accountReferenceName = new SpannableString(string);

        if (name != null) {
            // The bold span covers the first occurrence of the name inside the formatted message.
            int startIndexOfLink = string.indexOf(name);
            accountReferenceName.setSpan(new JMSUtils.JMSTypefaceSpannable(WLFonts.Type.bold.getTypeface()),
                    startIndexOfLink,
                    startIndexOfLink + name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return accountReferenceName;
    }

    @Bindable
    public SeasonalAutoRechargeViewModel getAutoRechargeViewModel() {
        return seasonalAutoRechargeViewModel;
    }

    @Override
    @Bindable
    public int getBackgroundColor() {
        // Background, FAB and ripple colors all return 0 for this card.
        return 0;
    }

    @Override
    public int getFabButtonColor() {
        return 0;
    }

    @Override
    public int getQRCodeBackgroundColor() {
        // Opaque white, 0xFFFFFFFF as an ARGB color int. The 0 returned by the other color
        // getters is fully transparent.
        return Color.WHITE;
    }

    @Override
    public int getRippleFabButtonClicked() {
        return 0;
    }

    @Override
    public boolean isCostVisible() {
        // Cost and FAB are both hidden for seasonal cards.
        return false;
    }

    @Override
    public boolean isFabButtonVisible() {
        return false;
    }

    @Override
    public void onClickFabButton() {

    }

    @Override
    public View.OnClickListener getOnClickCard() {
        // On click, the pass is reloaded from the DAO by its JW id, and the detail screen opens
        // only if a stored record exists. A DAOException is logged and nothing opens.
        return view -> {
            try {
                DBSeasonal upToDateSeasonal = DAOFactoryProxy.INSTANCE.getSeasonalDAO(getContext()).get(seasonal.getJwSeasonalId());
                if (upToDateSeasonal != null) {
                    SeasonalDetailActivity.start(getContext(), seasonal.getJwSeasonalId(), false, PassesActivity.class, SeasonalDetailActivity.class);
                }
            } catch (DAOException e) {
                Timber.e(e);
            }
        };
    }

    @Override
    public boolean showSynchronizingStatusIcon() {
        // Always true, so getStatusHeaderIcon depends only on whether the synchronizing section is
        // visible.
        return true;
    }

}
