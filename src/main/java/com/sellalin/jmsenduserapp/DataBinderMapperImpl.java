/*
 * Turns an Android layout resource id plus its inflated root view into the matching data-binding
 * object. getDataBinder maps the resource id to a local number from 1 to 148 through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the view's tag to equal that layout's "layout/NAME_0"
 * string, and builds the binding in its own switch for 1–50, or in internalGetViewDataBinding1 for
 * 51–100 and internalGetViewDataBinding2 for 101–148. getLayoutId goes the other way, from tag
 * string to resource id, and convertBrIdToString names a bindable-property id. All tables are
 * static, filled once during class initialization and only read afterwards.
 */
package com.sellalin.jmsenduserapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.databinding.AddLicensePlateBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertEditCreditCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertInsertBalanceThresholdBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertRechargeBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertRequestBackgroundPermissionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertSelectSiteBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AlertUpdateRechargeThresholdBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AroundMeFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AskToBuyUploadDocumentItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AskToBuyUploadsDocumentsFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.AutopilotFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BlueBadgeFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BlueBadgeHistoryFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BlueBadgeHistoryItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BlueBadgeMultisiteParkBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BlueBadgeMultisitePopupBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BookingFormBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BookingFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BuySeasonalCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.BuySeasonalFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.CongratulationsFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ContractPayThroughJwLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.CreditCardsItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.DeleteReactivateAccountFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.DigitalTicketingButtonBindingImpl;
import com.sellalin.jmsenduserapp.databinding.DigitalTicketingFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EditLicensePlateCardItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EditUserFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EnterEmailFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventBookedCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventDetailFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventDetailLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventDetailParkingAvailableBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventDetailsSlidingSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventsCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventsCardSecondLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventsFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.EventsParkingFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ExtendedSignupFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ExtendedSignupParkingCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.FavouritesFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.FilterParkingViewBindingImpl;
import com.sellalin.jmsenduserapp.databinding.GraphFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.HandicapCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.HistorySeasonalCardFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.HistorySeasonalFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.HowToPrebookingFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ImportLprFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.InsertPasswordFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.JmsStandardDialogFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LicensePlateCardItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LicensePlateHeaderBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LicensePlatesFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LoadingActivityBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LocationCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LocationSuggestionFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.LoginFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ManageLostTicketFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.MapFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.MarkerBindingImpl;
import com.sellalin.jmsenduserapp.databinding.MarketingExperienceFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.MenuItemHighlightedRowBindingImpl;
import com.sellalin.jmsenduserapp.databinding.MenuItemRowBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ParkingCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ParkingHeaderPendingBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ParkingSessionFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardHeader1BindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardHeader2BindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardInfoSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassCardUseButtonBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassLpnCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassSynchronizingSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassesActionsMenuBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PassesFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PasswordFieldBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PasswordManagerViewBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PayWithJpSwitchBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PaymentDetailDialogBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PaymentOptionCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PaymentOptionsFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PendingSeasonalCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PendingSeasonalFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PreBookingEventsBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PreBookingEventsShowMoreBindingImpl;
import com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ReceiptMailConfigurationBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RecurringEditCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RecurringEditFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RecurringManagementCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RecurringManagementFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RegionCardItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.RegionFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.ScanPassFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalDetailAutoRechargeSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalDetailFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalDetailRenewSettingsSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalDetailsActionsMenuLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalErrorParkingsListFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalImportFromEmailBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalInfoSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalMediaTypesBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalMultisiteSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalParkingCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalParkingsFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalRenewButtonBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalSiteBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SeasonalsActionsMenuLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SectionSeasonalAccountReferenceBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SelectAddressCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SelectAddressFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SettingsSpecialGroupFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SetupEmailFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SetupPasswordFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SetupPhoneNumberFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SetupPinFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SetupServerFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SpecialGroupCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SpecialGroupEnrollListFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SpecialGroupRequestMadeCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.SpecialGroupsEnrollBindingImpl;
import com.sellalin.jmsenduserapp.databinding.StatsCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.StatusCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TermsConditionAgreementsBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketBookingSectionBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketCardBookingInfoBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketDetailFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketDetailsActionsMenuLayoutBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketHistoryItemBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketMediaTypesBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketPayButtonBindingImpl;
import com.sellalin.jmsenduserapp.databinding.TicketSwappableCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.VerifyPhoneNumberFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.VoucherCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.VoucherSwappableCardBindingImpl;
import com.sellalin.jmsenduserapp.databinding.VouchersSelectionFragmentBindingImpl;
import com.sellalin.jmsenduserapp.databinding.WarningNotLoggedInBindingImpl;
import com.sellalin.jmsenduserapp.databinding.WhereToParkFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper methods and keeps no per-instance state, so every instance
 * answers identically from the static tables. The mapping rests on parallel lists that must agree:
 * the LAYOUT_ constants, the put calls in the static block, the cases in the switch that covers
 * each constant's block, and the tag strings in both the cases and InnerLayoutIdLookup. A missing
 * put or case makes getDataBinder return null for that layout, a case whose tag string differs
 * from the view's tag makes it throw, and a missing map entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold
     * and getDataBinder reads 0 as "not one of these layouts"; a layout given the value 0 could
     * never be bound. The values 1 to 148 are also dense, which the block arithmetic (localId - 1)
     * / 50 in getDataBinder relies on to pick the switch that holds the case.
     */
    private static final int LAYOUT_ADDLICENSEPLATE = 1;

    /**
     * Local id 2 for alert_edit_credit_card: (2 - 1) / 50 = 0, so it never reaches a helper and is
     * matched only by the direct switch in getDataBinder against the tag
     * "layout/alert_edit_credit_card_0".
     */
    private static final int LAYOUT_ALERTEDITCREDITCARD = 2;

    private static final int LAYOUT_ALERTINSERTBALANCETHRESHOLD = 3;

    private static final int LAYOUT_ALERTRECHARGE = 4;

    private static final int LAYOUT_ALERTREQUESTBACKGROUNDPERMISSION = 5;

    private static final int LAYOUT_ALERTSELECTSITE = 6;

    private static final int LAYOUT_ALERTUPDATERECHARGETHRESHOLD = 7;

    /**
     * Local id 8 for around_me_fragment: (8 - 1) / 50 = 0, first block. Its case has to stay
     * inside the switch in getDataBinder; placed in a helper it would never be matched, because
     * the helpers are only reached for block indexes 1 and 2.
     */
    private static final int LAYOUT_AROUNDMEFRAGMENT = 8;

    private static final int LAYOUT_ASKTOBUYUPLOADDOCUMENTITEM = 9;

    private static final int LAYOUT_ASKTOBUYUPLOADSDOCUMENTSFRAGMENT = 10;

    /**
     * Local id 11; the put for R.layout.autopilot_fragment stores this value, and the direct
     * switch then returns AutopilotFragmentBindingImpl only when the root view carries
     * "layout/autopilot_fragment_0".
     */
    private static final int LAYOUT_AUTOPILOTFRAGMENT = 11;

    private static final int LAYOUT_BLUEBADGEFRAGMENT = 12;

    private static final int LAYOUT_BLUEBADGEHISTORYFRAGMENT = 13;

    private static final int LAYOUT_BLUEBADGEHISTORYITEM = 14;

    private static final int LAYOUT_BLUEBADGEMULTISITEPARK = 15;

    private static final int LAYOUT_BLUEBADGEMULTISITEPOPUP = 16;

    /**
     * Local id 17 for booking_form; the similarly named booking_fragment gets 18, so the two
     * layouts are told apart by value, and each case compares the tag against its own string.
     */
    private static final int LAYOUT_BOOKINGFORM = 17;

    /**
     * Local id 18; a view tagged "layout/booking_form_0" but passed with R.layout.booking_fragment
     * lands in this case and is rejected with IllegalArgumentException instead of being bound as
     * the wrong class.
     */
    private static final int LAYOUT_BOOKINGFRAGMENT = 18;

    private static final int LAYOUT_BUYSEASONALCARD = 19;

    private static final int LAYOUT_BUYSEASONALFRAGMENT = 20;

    private static final int LAYOUT_CONGRATULATIONSFRAGMENT = 21;

    /**
     * Local id 22 is what INTERNAL_LAYOUT_ID_LOOKUP stores for
     * R.layout.contract_pay_through_jw_layout; a wrong tag produces an exception message naming
     * contract_pay_through_jw_layout followed by the received tag.
     */
    private static final int LAYOUT_CONTRACTPAYTHROUGHJWLAYOUT = 22;

    private static final int LAYOUT_CREDITCARDSITEM = 23;

    private static final int LAYOUT_DELETEREACTIVATEACCOUNTFRAGMENT = 24;

    private static final int LAYOUT_DIGITALTICKETINGBUTTON = 25;

    private static final int LAYOUT_DIGITALTICKETINGFRAGMENT = 26;

    private static final int LAYOUT_EDITLICENSEPLATECARDITEM = 27;

    private static final int LAYOUT_EDITUSERFRAGMENT = 28;

    private static final int LAYOUT_ENTEREMAILFRAGMENT = 29;

    private static final int LAYOUT_EVENTBOOKEDCARD = 30;

    private static final int LAYOUT_EVENTDETAILFRAGMENT = 31;

    private static final int LAYOUT_EVENTDETAILLAYOUT = 32;

    private static final int LAYOUT_EVENTDETAILPARKINGAVAILABLE = 33;

    private static final int LAYOUT_EVENTDETAILSSLIDINGSECTION = 34;

    /**
     * Local id 35 for events_card; events_card_second_layout has 36 and its own tag string, so the
     * two cards cannot be confused by the equals test even though one name begins with the other.
     */
    private static final int LAYOUT_EVENTSCARD = 35;

    /**
     * Local id 36; the tag "layout/events_card_second_layout_0" is compared whole, so the shorter
     * "layout/events_card_0" does not match it as a prefix.
     */
    private static final int LAYOUT_EVENTSCARDSECONDLAYOUT = 36;

    private static final int LAYOUT_EVENTSFRAGMENT = 37;

    private static final int LAYOUT_EVENTSPARKINGFRAGMENT = 38;

    private static final int LAYOUT_EXTENDEDSIGNUPFRAGMENT = 39;

    private static final int LAYOUT_EXTENDEDSIGNUPPARKINGCARD = 40;

    private static final int LAYOUT_FAVOURITESFRAGMENT = 41;

    private static final int LAYOUT_FILTERPARKINGVIEW = 42;

    private static final int LAYOUT_GRAPHFRAGMENT = 43;

    private static final int LAYOUT_HANDICAPCARD = 44;

    private static final int LAYOUT_HISTORYSEASONALCARDFRAGMENT = 45;

    private static final int LAYOUT_HISTORYSEASONALFRAGMENT = 46;

    private static final int LAYOUT_HOWTOPREBOOKINGFRAGMENT = 47;

    private static final int LAYOUT_IMPORTLPRFRAGMENT = 48;

    private static final int LAYOUT_INSERTPASSWORDFRAGMENT = 49;

    /**
     * Value 50 is the last one the direct switch handles: (50 - 1) / 50 = 0. Every layout numbered
     * above it must have its case in internalGetViewDataBinding1 or internalGetViewDataBinding2.
     */
    private static final int LAYOUT_JMSSTANDARDDIALOGFRAGMENT = 50;

    /**
     * First value of the second block: (51 - 1) / 50 = 1, so jp_parking_sliding_section is built
     * in internalGetViewDataBinding1 after the direct switch finds no case for 51.
     */
    private static final int LAYOUT_JPPARKINGSLIDINGSECTION = 51;

    private static final int LAYOUT_LICENSEPLATECARDITEM = 52;

    private static final int LAYOUT_LICENSEPLATEHEADER = 53;

    private static final int LAYOUT_LICENSEPLATESFRAGMENT = 54;

    /**
     * Local id 55 for loading_activity; (55 - 1) / 50 = 1, so its binding is built by
     * internalGetViewDataBinding1, not by the switch in getDataBinder.
     */
    private static final int LAYOUT_LOADINGACTIVITY = 55;

    private static final int LAYOUT_LOCATIONCARD = 56;

    private static final int LAYOUT_LOCATIONSUGGESTIONFRAGMENT = 57;

    private static final int LAYOUT_LOGINFRAGMENT = 58;

    private static final int LAYOUT_MANAGELOSTTICKETFRAGMENT = 59;

    private static final int LAYOUT_MAPFRAGMENT = 60;

    /**
     * Local id 61 for marker, whose tag "layout/marker_0" is the shortest in the table; (61 - 1) /
     * 50 = 1 sends it to internalGetViewDataBinding1.
     */
    private static final int LAYOUT_MARKER = 61;

    private static final int LAYOUT_MARKETINGEXPERIENCEFRAGMENT = 62;

    private static final int LAYOUT_MENUITEMHIGHLIGHTEDROW = 63;

    private static final int LAYOUT_MENUITEMROW = 64;

    private static final int LAYOUT_PARKINGCARD = 65;

    private static final int LAYOUT_PARKINGDETAILACTIONSMENULAYOUT = 66;

    private static final int LAYOUT_PARKINGDETAILLAYOUT = 67;

    private static final int LAYOUT_PARKINGHEADERPENDING = 68;

    private static final int LAYOUT_PARKINGSESSIONFRAGMENT = 69;

    /**
     * Local id 70; the layout name itself ends in _1, so its tag is "layout/pass_card_header_1_0",
     * with the trailing _0 added after the name's own digit, spelled identically in the case and
     * in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_PASSCARDHEADER1 = 70;

    /**
     * Local id 71 for pass_card_header_2; its tag differs from header 1's only in that digit, so a
     * view from the other header layout fails the equals test and throws.
     */
    private static final int LAYOUT_PASSCARDHEADER2 = 71;

    private static final int LAYOUT_PASSCARDHOLOSTRIPE = 72;

    private static final int LAYOUT_PASSCARDINFOSECTION = 73;

    private static final int LAYOUT_PASSCARDPARKINGSECTION = 74;

    private static final int LAYOUT_PASSCARDTIMERANDCOSTSECTION = 75;

    private static final int LAYOUT_PASSCARDUSEBUTTON = 76;

    /**
     * Value 79, though declared before LAYOUT_PASSLPNCARD (77) and LAYOUT_PASSSYNCHRONIZINGSECTION
     * (78): only the value matters to the lookup and the switches, not where the constant is
     * declared. (79 - 1) / 50 = 1, so internalGetViewDataBinding1 handles it.
     */
    private static final int LAYOUT_PASSESACTIONSMENU = 79;

    /**
     * Value 80 for passes_fragment; (80 - 1) / 50 = 1, middle block, so its case sits in
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_PASSESFRAGMENT = 80;

    /**
     * Value 77 for pass_lpn_card; the declared sequence jumps back here from 80, and the rule the
     * values keep is that each number from 1 to 148 is used by exactly one constant.
     */
    private static final int LAYOUT_PASSLPNCARD = 77;

    /**
     * Value 78 fills the gap between 77 and 79. A value shared with another constant would give
     * two resources the same case, so one of them would always fail its tag check and throw.
     */
    private static final int LAYOUT_PASSSYNCHRONIZINGSECTION = 78;

    /**
     * Value 81 resumes the ascending sequence after the 79, 80, 77, 78 run above; password_field
     * is handled in internalGetViewDataBinding1.
     */
    private static final int LAYOUT_PASSWORDFIELD = 81;

    private static final int LAYOUT_PASSWORDMANAGERVIEW = 82;

    /**
     * Value 84, declared before LAYOUT_PAYWITHJPSWITCH (83); payment_detail_dialog is still in the
     * middle block because (84 - 1) / 50 = 1.
     */
    private static final int LAYOUT_PAYMENTDETAILDIALOG = 84;

    private static final int LAYOUT_PAYMENTOPTIONCARD = 85;

    private static final int LAYOUT_PAYMENTOPTIONSFRAGMENT = 86;

    /**
     * Value 83 for pay_with_jp_switch, lower than the three payment constants declared just above
     * it; its case in internalGetViewDataBinding1 comes before payment_detail_dialog's.
     */
    private static final int LAYOUT_PAYWITHJPSWITCH = 83;

    private static final int LAYOUT_PENDINGSEASONALCARD = 87;

    private static final int LAYOUT_PENDINGSEASONALFRAGMENT = 88;

    private static final int LAYOUT_POPULATEDPARKINGHEADER = 89;

    private static final int LAYOUT_PREBOOKINGEVENTS = 90;

    private static final int LAYOUT_PREBOOKINGEVENTSSHOWMORE = 91;

    private static final int LAYOUT_PREBOOKINGMAPFORM = 92;

    private static final int LAYOUT_RECEIPTMAILCONFIGURATION = 93;

    private static final int LAYOUT_RECURRINGEDITCARD = 94;

    private static final int LAYOUT_RECURRINGEDITFRAGMENT = 95;

    private static final int LAYOUT_RECURRINGMANAGEMENTCARD = 96;

    private static final int LAYOUT_RECURRINGMANAGEMENTFRAGMENT = 97;

    private static final int LAYOUT_REGIONCARDITEM = 98;

    /**
     * Value 99 for region_fragment; (99 - 1) / 50 = 1, still in the middle block.
     */
    private static final int LAYOUT_REGIONFRAGMENT = 99;

    /**
     * Value 100 is the last of the middle block: (100 - 1) / 50 = 1, so scan_pass_fragment is the
     * final case of internalGetViewDataBinding1.
     */
    private static final int LAYOUT_SCANPASSFRAGMENT = 100;

    /**
     * Value 101 opens the third block: (101 - 1) / 50 = 2, so seasonal_card and every layout
     * numbered after it is built in internalGetViewDataBinding2.
     */
    private static final int LAYOUT_SEASONALCARD = 101;

    private static final int LAYOUT_SEASONALDETAILAUTORECHARGESECTION = 102;

    private static final int LAYOUT_SEASONALDETAILFRAGMENT = 103;

    private static final int LAYOUT_SEASONALDETAILRENEWSETTINGSSECTION = 104;

    private static final int LAYOUT_SEASONALDETAILSACTIONSMENULAYOUT = 105;

    private static final int LAYOUT_SEASONALERRORPARKINGSLISTFRAGMENT = 106;

    private static final int LAYOUT_SEASONALFRAGMENT = 107;

    private static final int LAYOUT_SEASONALIMPORTFROMEMAIL = 108;

    private static final int LAYOUT_SEASONALINFOSECTION = 109;

    private static final int LAYOUT_SEASONALMEDIATYPES = 110;

    private static final int LAYOUT_SEASONALMULTISITESECTION = 111;

    private static final int LAYOUT_SEASONALPARKINGCARD = 112;

    private static final int LAYOUT_SEASONALPARKINGSFRAGMENT = 113;

    private static final int LAYOUT_SEASONALRENEWBUTTON = 114;

    /**
     * Value 116, declared before LAYOUT_SEASONALSITE (115); seasonals_actions_menu_layout is
     * matched in internalGetViewDataBinding2 with its own tag.
     */
    private static final int LAYOUT_SEASONALSACTIONSMENULAYOUT = 116;

    /**
     * Value 115 for seasonal_site, one below the constant declared just above; both fall in block
     * 2, so their declaration order has no effect.
     */
    private static final int LAYOUT_SEASONALSITE = 115;

    /**
     * Value 117 resumes ascending order; section_seasonal_account_reference resolves through
     * internalGetViewDataBinding2.
     */
    private static final int LAYOUT_SECTIONSEASONALACCOUNTREFERENCE = 117;

    private static final int LAYOUT_SELECTADDRESSCARD = 118;

    private static final int LAYOUT_SELECTADDRESSFRAGMENT = 119;

    private static final int LAYOUT_SETTINGSSPECIALGROUPFRAGMENT = 120;

    private static final int LAYOUT_SETUPEMAILFRAGMENT = 121;

    private static final int LAYOUT_SETUPPASSWORDFRAGMENT = 122;

    private static final int LAYOUT_SETUPPHONENUMBERFRAGMENT = 123;

    private static final int LAYOUT_SETUPPINFRAGMENT = 124;

    /**
     * Value 124 for setup_pin_fragment; (124 - 1) / 50 = 2.
     */
    private static final int LAYOUT_SETUPSERVERFRAGMENT = 125;

    private static final int LAYOUT_SPECIALGROUPCARD = 126;

    private static final int LAYOUT_SPECIALGROUPENROLLLISTFRAGMENT = 127;

    private static final int LAYOUT_SPECIALGROUPREQUESTMADECARD = 128;

    private static final int LAYOUT_SPECIALGROUPSENROLL = 129;

    private static final int LAYOUT_STATSCARD = 130;

    private static final int LAYOUT_STATUSCARD = 131;

    private static final int LAYOUT_TERMSANDCONDITIONROW = 132;

    private static final int LAYOUT_TERMSCONDITIONAGREEMENTS = 133;

    private static final int LAYOUT_TICKETBOOKINGSECTION = 134;

    private static final int LAYOUT_TICKETCARD = 135;

    private static final int LAYOUT_TICKETCARDBOOKINGINFO = 136;

    private static final int LAYOUT_TICKETDETAILFRAGMENT = 137;

    private static final int LAYOUT_TICKETDETAILSACTIONSMENULAYOUT = 138;

    /**
     * Value 139 for ticket_history_item; (139 - 1) / 50 = 2, third block.
     */
    private static final int LAYOUT_TICKETHISTORYITEM = 139;

    private static final int LAYOUT_TICKETMEDIATYPES = 140;

    private static final int LAYOUT_TICKETPAYBUTTON = 141;

    private static final int LAYOUT_TICKETSWAPPABLECARD = 142;

    private static final int LAYOUT_VERIFYPHONENUMBERFRAGMENT = 143;

    private static final int LAYOUT_VOUCHERCARD = 144;

    /**
     * Value 146, declared before LAYOUT_VOUCHERSWAPPABLECARD (145); vouchers_selection_fragment is
     * in block 2 either way.
     */
    private static final int LAYOUT_VOUCHERSSELECTIONFRAGMENT = 146;

    /**
     * Value 145 for voucher_swappable_card, one below the constant declared above it; its case
     * precedes that one in internalGetViewDataBinding2.
     */
    private static final int LAYOUT_VOUCHERSWAPPABLECARD = 145;

    /**
     * Value 147 for warning_not_logged_in; (147 - 1) / 50 = 2.
     */
    private static final int LAYOUT_WARNINGNOTLOGGEDIN = 147;

    /**
     * 148 is the highest value, equal to the sizes passed to the SparseIntArray and HashMap
     * constructors; (148 - 1) / 50 = 2. A layout numbered 151 would give (151 - 1) / 50 = 3, which
     * getDataBinder does not branch on, so it would receive null.
     */
    private static final int LAYOUT_WHERETOPARKFRAGMENT = 148;

    /**
     * Maps each R.layout resource id to its local id. The constructor argument 148 is the initial
     * capacity, equal to the number of put calls below. Reads use get(int), which returns 0 for an
     * absent key, and no local id is 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(148);

    static {
        // This block runs after the field initializer above because static initializers run in
        // textual order; placed before the declaration, put would be called on a null field. The
        // puts follow the order of the resource names, and the local ids ascend down the list.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.add_license_plate, LAYOUT_ADDLICENSEPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_edit_credit_card, LAYOUT_ALERTEDITCREDITCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_insert_balance_threshold, LAYOUT_ALERTINSERTBALANCETHRESHOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_recharge, LAYOUT_ALERTRECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_request_background_permission, LAYOUT_ALERTREQUESTBACKGROUNDPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_select_site, LAYOUT_ALERTSELECTSITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.alert_update_recharge_threshold, LAYOUT_ALERTUPDATERECHARGETHRESHOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.around_me_fragment, LAYOUT_AROUNDMEFRAGMENT);
        // ask_to_buy_upload_document_item gets 9 and the next put's
        // ask_to_buy_uploads_documents_fragment gets 10; the names differ by an "s" in two places,
        // so each must keep its own resource field and tag string.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ask_to_buy_upload_document_item, LAYOUT_ASKTOBUYUPLOADDOCUMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ask_to_buy_uploads_documents_fragment, LAYOUT_ASKTOBUYUPLOADSDOCUMENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.autopilot_fragment, LAYOUT_AUTOPILOTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.blue_badge_fragment, LAYOUT_BLUEBADGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.blue_badge_history_fragment, LAYOUT_BLUEBADGEHISTORYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.blue_badge_history_item, LAYOUT_BLUEBADGEHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.blue_badge_multisite_park, LAYOUT_BLUEBADGEMULTISITEPARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.blue_badge_multisite_popup, LAYOUT_BLUEBADGEMULTISITEPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.booking_form, LAYOUT_BOOKINGFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.booking_fragment, LAYOUT_BOOKINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.buy_seasonal_card, LAYOUT_BUYSEASONALCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.buy_seasonal_fragment, LAYOUT_BUYSEASONALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.congratulations_fragment, LAYOUT_CONGRATULATIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.contract_pay_through_jw_layout, LAYOUT_CONTRACTPAYTHROUGHJWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.credit_cards_item, LAYOUT_CREDITCARDSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.delete_reactivate_account_fragment, LAYOUT_DELETEREACTIVATEACCOUNTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.digital_ticketing_button, LAYOUT_DIGITALTICKETINGBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.digital_ticketing_fragment, LAYOUT_DIGITALTICKETINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.edit_license_plate_card_item, LAYOUT_EDITLICENSEPLATECARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.edit_user_fragment, LAYOUT_EDITUSERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.enter_email_fragment, LAYOUT_ENTEREMAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.event_booked_card, LAYOUT_EVENTBOOKEDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.event_detail_fragment, LAYOUT_EVENTDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.event_detail_layout, LAYOUT_EVENTDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.event_detail_parking_available, LAYOUT_EVENTDETAILPARKINGAVAILABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.event_details_sliding_section, LAYOUT_EVENTDETAILSSLIDINGSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.events_card, LAYOUT_EVENTSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.events_card_second_layout, LAYOUT_EVENTSCARDSECONDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.events_parking_fragment, LAYOUT_EVENTSPARKINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.extended_signup_fragment, LAYOUT_EXTENDEDSIGNUPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.extended_signup_parking_card, LAYOUT_EXTENDEDSIGNUPPARKINGCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.favourites_fragment, LAYOUT_FAVOURITESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.filter_parking_view, LAYOUT_FILTERPARKINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.graph_fragment, LAYOUT_GRAPHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.handicap_card, LAYOUT_HANDICAPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.history_seasonal_card_fragment, LAYOUT_HISTORYSEASONALCARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.history_seasonal_fragment, LAYOUT_HISTORYSEASONALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.how_to_prebooking_fragment, LAYOUT_HOWTOPREBOOKINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.import_lpr_fragment, LAYOUT_IMPORTLPRFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.insert_password_fragment, LAYOUT_INSERTPASSWORDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.jms_standard_dialog_fragment, LAYOUT_JMSSTANDARDDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.jp_parking_sliding_section, LAYOUT_JPPARKINGSLIDINGSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.license_plate_card_item, LAYOUT_LICENSEPLATECARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.license_plate_header, LAYOUT_LICENSEPLATEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.license_plates_fragment, LAYOUT_LICENSEPLATESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.loading_activity, LAYOUT_LOADINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.location_card, LAYOUT_LOCATIONCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.location_suggestion_fragment, LAYOUT_LOCATIONSUGGESTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.manage_lost_ticket_fragment, LAYOUT_MANAGELOSTTICKETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.marker, LAYOUT_MARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.marketing_experience_fragment, LAYOUT_MARKETINGEXPERIENCEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.menu_item_highlighted_row, LAYOUT_MENUITEMHIGHLIGHTEDROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.menu_item_row, LAYOUT_MENUITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.parking_card, LAYOUT_PARKINGCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.parking_detail_actions_menu_layout, LAYOUT_PARKINGDETAILACTIONSMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.parking_detail_layout, LAYOUT_PARKINGDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.parking_header_pending, LAYOUT_PARKINGHEADERPENDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.parking_session_fragment, LAYOUT_PARKINGSESSIONFRAGMENT);
        // R.layout.pass_card_header_1 maps to 70; the resource field keeps the digit, matching the
        // constant LAYOUT_PASSCARDHEADER1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_header_1, LAYOUT_PASSCARDHEADER1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_header_2, LAYOUT_PASSCARDHEADER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_holostripe, LAYOUT_PASSCARDHOLOSTRIPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_info_section, LAYOUT_PASSCARDINFOSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_parking_section, LAYOUT_PASSCARDPARKINGSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_timer_and_cost_section, LAYOUT_PASSCARDTIMERANDCOSTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_card_use_button, LAYOUT_PASSCARDUSEBUTTON);
        // pass_lpn_card maps to 77 right after 76, so in this block the values run in order even
        // though the constant declarations above do not.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_lpn_card, LAYOUT_PASSLPNCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pass_synchronizing_section, LAYOUT_PASSSYNCHRONIZINGSECTION);
        // passes_actions_menu sorts after pass_synchronizing_section in character order, since '_'
        // comes before 'e', matching its value 79.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.passes_actions_menu, LAYOUT_PASSESACTIONSMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.passes_fragment, LAYOUT_PASSESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.password_field, LAYOUT_PASSWORDFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.password_manager_view, LAYOUT_PASSWORDMANAGERVIEW);
        // pay_with_jp_switch maps to 83 and sorts before payment_detail_dialog, because '_' comes
        // before 'm'; the values here ascend 83, 84, 85, 86.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pay_with_jp_switch, LAYOUT_PAYWITHJPSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.payment_detail_dialog, LAYOUT_PAYMENTDETAILDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.payment_option_card, LAYOUT_PAYMENTOPTIONCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.payment_options_fragment, LAYOUT_PAYMENTOPTIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pending_seasonal_card, LAYOUT_PENDINGSEASONALCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pending_seasonal_fragment, LAYOUT_PENDINGSEASONALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.populated_parking_header, LAYOUT_POPULATEDPARKINGHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pre_booking_events, LAYOUT_PREBOOKINGEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pre_booking_events_show_more, LAYOUT_PREBOOKINGEVENTSSHOWMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.pre_booking_map_form, LAYOUT_PREBOOKINGMAPFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.receipt_mail_configuration, LAYOUT_RECEIPTMAILCONFIGURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.recurring_edit_card, LAYOUT_RECURRINGEDITCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.recurring_edit_fragment, LAYOUT_RECURRINGEDITFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.recurring_management_card, LAYOUT_RECURRINGMANAGEMENTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.recurring_management_fragment, LAYOUT_RECURRINGMANAGEMENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.region_card_item, LAYOUT_REGIONCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.region_fragment, LAYOUT_REGIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.scan_pass_fragment, LAYOUT_SCANPASSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_card, LAYOUT_SEASONALCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_detail_auto_recharge_section, LAYOUT_SEASONALDETAILAUTORECHARGESECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_detail_fragment, LAYOUT_SEASONALDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_detail_renew_settings_section, LAYOUT_SEASONALDETAILRENEWSETTINGSSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_details_actions_menu_layout, LAYOUT_SEASONALDETAILSACTIONSMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_error_parkings_list_fragment, LAYOUT_SEASONALERRORPARKINGSLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_fragment, LAYOUT_SEASONALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_import_from_email, LAYOUT_SEASONALIMPORTFROMEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_info_section, LAYOUT_SEASONALINFOSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_media_types, LAYOUT_SEASONALMEDIATYPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_multisite_section, LAYOUT_SEASONALMULTISITESECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_parking_card, LAYOUT_SEASONALPARKINGCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_parkings_fragment, LAYOUT_SEASONALPARKINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_renew_button, LAYOUT_SEASONALRENEWBUTTON);
        // seasonal_site maps to 115 and precedes seasonals_actions_menu_layout, as '_' sorts
        // before 's'.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonal_site, LAYOUT_SEASONALSITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.seasonals_actions_menu_layout, LAYOUT_SEASONALSACTIONSMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.section_seasonal_account_reference, LAYOUT_SECTIONSEASONALACCOUNTREFERENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.select_address_card, LAYOUT_SELECTADDRESSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.select_address_fragment, LAYOUT_SELECTADDRESSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.settings_special_group_fragment, LAYOUT_SETTINGSSPECIALGROUPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.setup_email_fragment, LAYOUT_SETUPEMAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.setup_password_fragment, LAYOUT_SETUPPASSWORDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.setup_phone_number_fragment, LAYOUT_SETUPPHONENUMBERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.setup_pin_fragment, LAYOUT_SETUPPINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.setup_server_fragment, LAYOUT_SETUPSERVERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.special_group_card, LAYOUT_SPECIALGROUPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.special_group_enroll_list_fragment, LAYOUT_SPECIALGROUPENROLLLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.special_group_request_made_card, LAYOUT_SPECIALGROUPREQUESTMADECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.special_groups_enroll, LAYOUT_SPECIALGROUPSENROLL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.stats_card, LAYOUT_STATSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.status_card, LAYOUT_STATUSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.terms_and_condition_row, LAYOUT_TERMSANDCONDITIONROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.terms_condition_agreements, LAYOUT_TERMSCONDITIONAGREEMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_booking_section, LAYOUT_TICKETBOOKINGSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_card, LAYOUT_TICKETCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_card_booking_info, LAYOUT_TICKETCARDBOOKINGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_detail_fragment, LAYOUT_TICKETDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_details_actions_menu_layout, LAYOUT_TICKETDETAILSACTIONSMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_history_item, LAYOUT_TICKETHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_media_types, LAYOUT_TICKETMEDIATYPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_pay_button, LAYOUT_TICKETPAYBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.ticket_swappable_card, LAYOUT_TICKETSWAPPABLECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.verify_phone_number_fragment, LAYOUT_VERIFYPHONENUMBERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.voucher_card, LAYOUT_VOUCHERCARD);
        // voucher_swappable_card maps to 145, ahead of vouchers_selection_fragment at 146, again
        // because '_' sorts before 's'.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.voucher_swappable_card, LAYOUT_VOUCHERSWAPPABLECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.vouchers_selection_fragment, LAYOUT_VOUCHERSSELECTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.warning_not_logged_in, LAYOUT_WARNINGNOTLOGGEDIN);
        // The last of the 148 puts; where_to_park_fragment gets 148, the top of the third block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sellalin.jmsenduserapp.R.layout.where_to_park_fragment, LAYOUT_WHERETOPARKFRAGMENT);
    }

    /**
     * Builds the binding for one inflated root view. The resource id becomes a local id; a known
     * layout requires a non-null tag; local ids 1–50 are switched on here and larger ones go to a
     * helper chosen by (localId - 1) / 50. It returns null for layouts this mapper does not know,
     * throws RuntimeException for a missing tag and IllegalArgumentException for a tag that
     * differs from the expected string. The component argument is passed unchanged to the binding
     * constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId not in the table, such as a plain layout's R.layout id or 0 itself, gives 0
        // here. Example: R.layout.marker gives 61.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive results belong to this mapper; for 0 the tag is never read and the method
        // falls through to return null, so an unknown layout returns null even when its view has
        // no tag.
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known to be mapped; a null view throws
            // NullPointerException at this call, but not for unmapped ids. The tag is kept as an
            // Object and handed to the helpers, so it is read once.
            final Object tag = view.getTag();
            // A mapped layout whose root has no tag cannot be checked against any tag string, so
            // this is treated as an error rather than as an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Covers local ids 1 to 50. Each case either returns or throws, so control leaves this
            // switch only when no case matches, which for a mapped id means it is 51 or higher.
            switch(localizedLayoutId) {
                // Each case has the same shape: compare the expected tag string with the view's
                // tag, construct the binding if they are equal, otherwise throw with the received
                // tag in the message. Example: local id 1 with tag "layout/add_license_plate_0"
                // returns AddLicensePlateBindingImpl.
                case  LAYOUT_ADDLICENSEPLATE: {
                    // The string literal is the receiver of equals, so a tag that is not a String,
                    // such as an Integer, compares unequal and leads to the throw below rather
                    // than a ClassCastException.
                    if ("layout/add_license_plate_0".equals(tag)) {
                        return new AddLicensePlateBindingImpl(component, view);
                    }
                    // Reached when the layout is mapped but its root carries another tag, for
                    // example "layout/alert_recharge_0" passed with R.layout.add_license_plate;
                    // the message appends the tag through string concatenation, which calls its
                    // toString.
                    throw new IllegalArgumentException("The tag for add_license_plate is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTEDITCREDITCARD: {
                    if ("layout/alert_edit_credit_card_0".equals(tag)) {
                        return new AlertEditCreditCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_edit_credit_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTINSERTBALANCETHRESHOLD: {
                    if ("layout/alert_insert_balance_threshold_0".equals(tag)) {
                        return new AlertInsertBalanceThresholdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_insert_balance_threshold is invalid. Received: " + tag);
                }
                // Local id 4: only "layout/alert_recharge_0" passes; the similar tag
                // "layout/alert_update_recharge_threshold_0" belongs to local id 7 and would throw
                // here.
                case  LAYOUT_ALERTRECHARGE: {
                    if ("layout/alert_recharge_0".equals(tag)) {
                        return new AlertRechargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_recharge is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTREQUESTBACKGROUNDPERMISSION: {
                    if ("layout/alert_request_background_permission_0".equals(tag)) {
                        return new AlertRequestBackgroundPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_request_background_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTSELECTSITE: {
                    if ("layout/alert_select_site_0".equals(tag)) {
                        return new AlertSelectSiteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_select_site is invalid. Received: " + tag);
                }
                case  LAYOUT_ALERTUPDATERECHARGETHRESHOLD: {
                    if ("layout/alert_update_recharge_threshold_0".equals(tag)) {
                        return new AlertUpdateRechargeThresholdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_update_recharge_threshold is invalid. Received: " + tag);
                }
                // Local id 8: a view tagged "layout/around_me_fragment_0" yields
                // AroundMeFragmentBindingImpl; any other tag throws with around_me_fragment named
                // in the message.
                case  LAYOUT_AROUNDMEFRAGMENT: {
                    if ("layout/around_me_fragment_0".equals(tag)) {
                        return new AroundMeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for around_me_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ASKTOBUYUPLOADDOCUMENTITEM: {
                    if ("layout/ask_to_buy_upload_document_item_0".equals(tag)) {
                        return new AskToBuyUploadDocumentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ask_to_buy_upload_document_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ASKTOBUYUPLOADSDOCUMENTSFRAGMENT: {
                    if ("layout/ask_to_buy_uploads_documents_fragment_0".equals(tag)) {
                        return new AskToBuyUploadsDocumentsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ask_to_buy_uploads_documents_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTOPILOTFRAGMENT: {
                    if ("layout/autopilot_fragment_0".equals(tag)) {
                        return new AutopilotFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for autopilot_fragment is invalid. Received: " + tag);
                }
                // Local id 12: "layout/blue_badge_fragment_0"; the three blue_badge_history and
                // multisite layouts below have their own cases and strings.
                case  LAYOUT_BLUEBADGEFRAGMENT: {
                    if ("layout/blue_badge_fragment_0".equals(tag)) {
                        return new BlueBadgeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_badge_fragment is invalid. Received: " + tag);
                }
                // Local id 13 expects "layout/blue_badge_history_fragment_0", while local id 14 in
                // the next case expects "layout/blue_badge_history_item_0"; passing the item's
                // view with the fragment's layout id throws.
                case  LAYOUT_BLUEBADGEHISTORYFRAGMENT: {
                    if ("layout/blue_badge_history_fragment_0".equals(tag)) {
                        return new BlueBadgeHistoryFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_badge_history_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_BLUEBADGEHISTORYITEM: {
                    if ("layout/blue_badge_history_item_0".equals(tag)) {
                        return new BlueBadgeHistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_badge_history_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BLUEBADGEMULTISITEPARK: {
                    if ("layout/blue_badge_multisite_park_0".equals(tag)) {
                        return new BlueBadgeMultisiteParkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_badge_multisite_park is invalid. Received: " + tag);
                }
                case  LAYOUT_BLUEBADGEMULTISITEPOPUP: {
                    if ("layout/blue_badge_multisite_popup_0".equals(tag)) {
                        return new BlueBadgeMultisitePopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_badge_multisite_popup is invalid. Received: " + tag);
                }
                // Local id 17: "layout/booking_form_0" builds BookingFormBindingImpl; the next
                // case, 18, requires "layout/booking_fragment_0" for BookingFragmentBindingImpl.
                case  LAYOUT_BOOKINGFORM: {
                    if ("layout/booking_form_0".equals(tag)) {
                        return new BookingFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for booking_form is invalid. Received: " + tag);
                }
                case  LAYOUT_BOOKINGFRAGMENT: {
                    if ("layout/booking_fragment_0".equals(tag)) {
                        return new BookingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for booking_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYSEASONALCARD: {
                    if ("layout/buy_seasonal_card_0".equals(tag)) {
                        return new BuySeasonalCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_seasonal_card is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYSEASONALFRAGMENT: {
                    if ("layout/buy_seasonal_fragment_0".equals(tag)) {
                        return new BuySeasonalFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_seasonal_fragment is invalid. Received: " + tag);
                }
                // Local id 21: a congratulations_fragment root must carry exactly
                // "layout/congratulations_fragment_0"; comparison is case-sensitive and untrimmed.
                case  LAYOUT_CONGRATULATIONSFRAGMENT: {
                    if ("layout/congratulations_fragment_0".equals(tag)) {
                        return new CongratulationsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for congratulations_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTRACTPAYTHROUGHJWLAYOUT: {
                    if ("layout/contract_pay_through_jw_layout_0".equals(tag)) {
                        return new ContractPayThroughJwLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for contract_pay_through_jw_layout is invalid. Received: " + tag);
                }
                // Local id 23: the tag "layout/credit_cards_item_0" has "cards" in the plural,
                // matching the resource name; a singular spelling would not match.
                case  LAYOUT_CREDITCARDSITEM: {
                    if ("layout/credit_cards_item_0".equals(tag)) {
                        return new CreditCardsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for credit_cards_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DELETEREACTIVATEACCOUNTFRAGMENT: {
                    if ("layout/delete_reactivate_account_fragment_0".equals(tag)) {
                        return new DeleteReactivateAccountFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for delete_reactivate_account_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DIGITALTICKETINGBUTTON: {
                    if ("layout/digital_ticketing_button_0".equals(tag)) {
                        return new DigitalTicketingButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for digital_ticketing_button is invalid. Received: " + tag);
                }
                case  LAYOUT_DIGITALTICKETINGFRAGMENT: {
                    if ("layout/digital_ticketing_fragment_0".equals(tag)) {
                        return new DigitalTicketingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for digital_ticketing_fragment is invalid. Received: " + tag);
                }
                // Local id 27 builds EditLicensePlateCardItemBindingImpl; the similarly named
                // license_plate_card_item is local id 52 and is handled in
                // internalGetViewDataBinding1.
                case  LAYOUT_EDITLICENSEPLATECARDITEM: {
                    if ("layout/edit_license_plate_card_item_0".equals(tag)) {
                        return new EditLicensePlateCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_license_plate_card_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITUSERFRAGMENT: {
                    if ("layout/edit_user_fragment_0".equals(tag)) {
                        return new EditUserFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_user_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ENTEREMAILFRAGMENT: {
                    if ("layout/enter_email_fragment_0".equals(tag)) {
                        return new EnterEmailFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for enter_email_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTBOOKEDCARD: {
                    if ("layout/event_booked_card_0".equals(tag)) {
                        return new EventBookedCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_booked_card is invalid. Received: " + tag);
                }
                // Local id 31 expects "layout/event_detail_fragment_0"; event_detail_layout (32)
                // and event_detail_parking_available (33) follow with their own strings.
                case  LAYOUT_EVENTDETAILFRAGMENT: {
                    if ("layout/event_detail_fragment_0".equals(tag)) {
                        return new EventDetailFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_detail_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTDETAILLAYOUT: {
                    if ("layout/event_detail_layout_0".equals(tag)) {
                        return new EventDetailLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_detail_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTDETAILPARKINGAVAILABLE: {
                    if ("layout/event_detail_parking_available_0".equals(tag)) {
                        return new EventDetailParkingAvailableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_detail_parking_available is invalid. Received: " + tag);
                }
                // Local id 34 uses "details" in the plural,
                // "layout/event_details_sliding_section_0", unlike the event_detail_ cases just
                // above.
                case  LAYOUT_EVENTDETAILSSLIDINGSECTION: {
                    if ("layout/event_details_sliding_section_0".equals(tag)) {
                        return new EventDetailsSlidingSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_details_sliding_section is invalid. Received: " + tag);
                }
                // Local id 35: "layout/events_card_0" is compared whole, so
                // "layout/events_card_second_layout_0" fails here and only matches in case 36.
                case  LAYOUT_EVENTSCARD: {
                    if ("layout/events_card_0".equals(tag)) {
                        return new EventsCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_card is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTSCARDSECONDLAYOUT: {
                    if ("layout/events_card_second_layout_0".equals(tag)) {
                        return new EventsCardSecondLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_card_second_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTSFRAGMENT: {
                    if ("layout/events_fragment_0".equals(tag)) {
                        return new EventsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTSPARKINGFRAGMENT: {
                    if ("layout/events_parking_fragment_0".equals(tag)) {
                        return new EventsParkingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_parking_fragment is invalid. Received: " + tag);
                }
                // Local id 39 builds ExtendedSignupFragmentBindingImpl; its sibling
                // extended_signup_parking_card is local id 40 with a separate tag.
                case  LAYOUT_EXTENDEDSIGNUPFRAGMENT: {
                    if ("layout/extended_signup_fragment_0".equals(tag)) {
                        return new ExtendedSignupFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for extended_signup_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EXTENDEDSIGNUPPARKINGCARD: {
                    if ("layout/extended_signup_parking_card_0".equals(tag)) {
                        return new ExtendedSignupParkingCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for extended_signup_parking_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FAVOURITESFRAGMENT: {
                    if ("layout/favourites_fragment_0".equals(tag)) {
                        return new FavouritesFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favourites_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FILTERPARKINGVIEW: {
                    if ("layout/filter_parking_view_0".equals(tag)) {
                        return new FilterParkingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filter_parking_view is invalid. Received: " + tag);
                }
                case  LAYOUT_GRAPHFRAGMENT: {
                    if ("layout/graph_fragment_0".equals(tag)) {
                        return new GraphFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for graph_fragment is invalid. Received: " + tag);
                }
                // Local id 44: "layout/handicap_card_0" builds HandicapCardBindingImpl; any other
                // tag throws with handicap_card named.
                case  LAYOUT_HANDICAPCARD: {
                    if ("layout/handicap_card_0".equals(tag)) {
                        return new HandicapCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for handicap_card is invalid. Received: " + tag);
                }
                case  LAYOUT_HISTORYSEASONALCARDFRAGMENT: {
                    if ("layout/history_seasonal_card_fragment_0".equals(tag)) {
                        return new HistorySeasonalCardFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_seasonal_card_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_HISTORYSEASONALFRAGMENT: {
                    if ("layout/history_seasonal_fragment_0".equals(tag)) {
                        return new HistorySeasonalFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_seasonal_fragment is invalid. Received: " + tag);
                }
                // Local id 47 expects "layout/how_to_prebooking_fragment_0", with "prebooking" as
                // one word, while the pre_booking_ layouts in the middle block split it.
                case  LAYOUT_HOWTOPREBOOKINGFRAGMENT: {
                    if ("layout/how_to_prebooking_fragment_0".equals(tag)) {
                        return new HowToPrebookingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for how_to_prebooking_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_IMPORTLPRFRAGMENT: {
                    if ("layout/import_lpr_fragment_0".equals(tag)) {
                        return new ImportLprFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for import_lpr_fragment is invalid. Received: " + tag);
                }
                // Local id 49: a root tagged "layout/insert_password_fragment_0" yields
                // InsertPasswordFragmentBindingImpl.
                case  LAYOUT_INSERTPASSWORDFRAGMENT: {
                    if ("layout/insert_password_fragment_0".equals(tag)) {
                        return new InsertPasswordFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for insert_password_fragment is invalid. Received: " + tag);
                }
                // Local id 50, the last case of this switch; any mapped id past this point falls
                // out of the switch to the block arithmetic below.
                case  LAYOUT_JMSSTANDARDDIALOGFRAGMENT: {
                    if ("layout/jms_standard_dialog_fragment_0".equals(tag)) {
                        return new JmsStandardDialogFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for jms_standard_dialog_fragment is invalid. Received: " + tag);
                }
            }
            // Layouts above the first block of 50 are resolved by the helper methods
            int index = (localizedLayoutId - 1) / 50;
            // Worked cases: local id 51 gives (51 - 1) / 50 = 1 and local id 100 gives 99 / 50 =
            // 1, both sent to internalGetViewDataBinding1; 101 gives 100 / 50 = 2. An id from 1 to
            // 50 without a case would give index 0 and reach neither branch.
            if (index == 1) {
                // The tag already read and checked for null is passed on, so the helpers neither
                // read it again nor repeat the null check.
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            }
            if (index == 2) {
                // Index 2 covers local ids 101 to 150; only 101 to 148 are in use.
                return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for unmapped layout ids and for any mapped id whose block has no matching case;
        // callers must handle null here.
        return null;
    }

    /**
     * Switch for local ids 51 to 100, reached only from getDataBinder after index 1 is computed,
     * with the tag known to be non-null. Each case returns or throws exactly as in the first
     * block, and an id without a case returns null.
     */
    private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Each id from 51 to 100 has one case below, so every call made by getDataBinder ends in a
        // return or a throw inside this switch.
        switch(localizedLayoutId) {
            // 51, jp_parking_sliding_section: the first layout whose case lies outside the switch
            // in getDataBinder.
            case  LAYOUT_JPPARKINGSLIDINGSECTION: {
                if ("layout/jp_parking_sliding_section_0".equals(tag)) {
                    return new JpParkingSlidingSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for jp_parking_sliding_section is invalid. Received: " + tag);
            }
            // 52 expects "layout/license_plate_card_item_0"; the edit_license_plate_card_item
            // layout, local id 27, has a different tag and its case is in the first block.
            case  LAYOUT_LICENSEPLATECARDITEM: {
                if ("layout/license_plate_card_item_0".equals(tag)) {
                    return new LicensePlateCardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for license_plate_card_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LICENSEPLATEHEADER: {
                if ("layout/license_plate_header_0".equals(tag)) {
                    return new LicensePlateHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for license_plate_header is invalid. Received: " + tag);
            }
            case  LAYOUT_LICENSEPLATESFRAGMENT: {
                if ("layout/license_plates_fragment_0".equals(tag)) {
                    return new LicensePlatesFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for license_plates_fragment is invalid. Received: " + tag);
            }
            // 55: a root tagged "layout/loading_activity_0" yields LoadingActivityBindingImpl; any
            // other tag throws naming loading_activity.
            case  LAYOUT_LOADINGACTIVITY: {
                if ("layout/loading_activity_0".equals(tag)) {
                    return new LoadingActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for loading_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCATIONCARD: {
                if ("layout/location_card_0".equals(tag)) {
                    return new LocationCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for location_card is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCATIONSUGGESTIONFRAGMENT: {
                if ("layout/location_suggestion_fragment_0".equals(tag)) {
                    return new LocationSuggestionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for location_suggestion_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOGINFRAGMENT: {
                if ("layout/login_fragment_0".equals(tag)) {
                    return new LoginFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MANAGELOSTTICKETFRAGMENT: {
                if ("layout/manage_lost_ticket_fragment_0".equals(tag)) {
                    return new ManageLostTicketFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for manage_lost_ticket_fragment is invalid. Received: " + tag);
            }
            // 60: "layout/map_fragment_0"; the marker layout next has its own id, 61, and tag.
            case  LAYOUT_MAPFRAGMENT: {
                if ("layout/map_fragment_0".equals(tag)) {
                    return new MapFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
            }
            // 61: the tag must be exactly "layout/marker_0";
            // "layout/marketing_experience_fragment_0" belongs to 62 and fails here.
            case  LAYOUT_MARKER: {
                if ("layout/marker_0".equals(tag)) {
                    return new MarkerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for marker is invalid. Received: " + tag);
            }
            case  LAYOUT_MARKETINGEXPERIENCEFRAGMENT: {
                if ("layout/marketing_experience_fragment_0".equals(tag)) {
                    return new MarketingExperienceFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for marketing_experience_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MENUITEMHIGHLIGHTEDROW: {
                if ("layout/menu_item_highlighted_row_0".equals(tag)) {
                    return new MenuItemHighlightedRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_highlighted_row is invalid. Received: " + tag);
            }
            case  LAYOUT_MENUITEMROW: {
                if ("layout/menu_item_row_0".equals(tag)) {
                    return new MenuItemRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_row is invalid. Received: " + tag);
            }
            case  LAYOUT_PARKINGCARD: {
                if ("layout/parking_card_0".equals(tag)) {
                    return new ParkingCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_card is invalid. Received: " + tag);
            }
            case  LAYOUT_PARKINGDETAILACTIONSMENULAYOUT: {
                if ("layout/parking_detail_actions_menu_layout_0".equals(tag)) {
                    return new ParkingDetailActionsMenuLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_detail_actions_menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PARKINGDETAILLAYOUT: {
                if ("layout/parking_detail_layout_0".equals(tag)) {
                    return new ParkingDetailLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_detail_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PARKINGHEADERPENDING: {
                if ("layout/parking_header_pending_0".equals(tag)) {
                    return new ParkingHeaderPendingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_header_pending is invalid. Received: " + tag);
            }
            case  LAYOUT_PARKINGSESSIONFRAGMENT: {
                if ("layout/parking_session_fragment_0".equals(tag)) {
                    return new ParkingSessionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_session_fragment is invalid. Received: " + tag);
            }
            // 70: expects "layout/pass_card_header_1_0", where the _1 is part of the layout name
            // and _0 is the suffix every tag here ends with.
            case  LAYOUT_PASSCARDHEADER1: {
                if ("layout/pass_card_header_1_0".equals(tag)) {
                    return new PassCardHeader1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_header_1 is invalid. Received: " + tag);
            }
            // 71: the header 2 tag differs from header 1's by one digit; swapping views between
            // the two layouts ends in an IllegalArgumentException.
            case  LAYOUT_PASSCARDHEADER2: {
                if ("layout/pass_card_header_2_0".equals(tag)) {
                    return new PassCardHeader2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_header_2 is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSCARDHOLOSTRIPE: {
                if ("layout/pass_card_holostripe_0".equals(tag)) {
                    return new PassCardHolostripeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_holostripe is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSCARDINFOSECTION: {
                if ("layout/pass_card_info_section_0".equals(tag)) {
                    return new PassCardInfoSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_info_section is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSCARDPARKINGSECTION: {
                if ("layout/pass_card_parking_section_0".equals(tag)) {
                    return new PassCardParkingSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_parking_section is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSCARDTIMERANDCOSTSECTION: {
                if ("layout/pass_card_timer_and_cost_section_0".equals(tag)) {
                    return new PassCardTimerAndCostSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_timer_and_cost_section is invalid. Received: " + tag);
            }
            // 76, pass_card_use_button: the last of the pass_card_ group, followed by cases for 77
            // and 78, whose constants are declared after 79 and 80.
            case  LAYOUT_PASSCARDUSEBUTTON: {
                if ("layout/pass_card_use_button_0".equals(tag)) {
                    return new PassCardUseButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_card_use_button is invalid. Received: " + tag);
            }
            // 77: the case order here follows the values, so pass_lpn_card comes right after 76
            // even though its constant is declared later.
            case  LAYOUT_PASSLPNCARD: {
                if ("layout/pass_lpn_card_0".equals(tag)) {
                    return new PassLpnCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_lpn_card is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSSYNCHRONIZINGSECTION: {
                if ("layout/pass_synchronizing_section_0".equals(tag)) {
                    return new PassSynchronizingSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_synchronizing_section is invalid. Received: " + tag);
            }
            // 79, passes_actions_menu: its tag starts "layout/passes_", not "layout/pass_", so it
            // cannot match the pass_ cases above.
            case  LAYOUT_PASSESACTIONSMENU: {
                if ("layout/passes_actions_menu_0".equals(tag)) {
                    return new PassesActionsMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for passes_actions_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSESFRAGMENT: {
                if ("layout/passes_fragment_0".equals(tag)) {
                    return new PassesFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for passes_fragment is invalid. Received: " + tag);
            }
            // 81: "layout/password_field_0" builds PasswordFieldBindingImpl; password_manager_view
            // at 82 has its own tag.
            case  LAYOUT_PASSWORDFIELD: {
                if ("layout/password_field_0".equals(tag)) {
                    return new PasswordFieldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for password_field is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSWORDMANAGERVIEW: {
                if ("layout/password_manager_view_0".equals(tag)) {
                    return new PasswordManagerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for password_manager_view is invalid. Received: " + tag);
            }
            // 83, pay_with_jp_switch, handled before 84, 85 and 86, the payment_ cases that
            // follow.
            case  LAYOUT_PAYWITHJPSWITCH: {
                if ("layout/pay_with_jp_switch_0".equals(tag)) {
                    return new PayWithJpSwitchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_with_jp_switch is invalid. Received: " + tag);
            }
            // 84: "layout/payment_detail_dialog_0" builds PaymentDetailDialogBindingImpl; a wrong
            // tag throws naming payment_detail_dialog.
            case  LAYOUT_PAYMENTDETAILDIALOG: {
                if ("layout/payment_detail_dialog_0".equals(tag)) {
                    return new PaymentDetailDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_detail_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTOPTIONCARD: {
                if ("layout/payment_option_card_0".equals(tag)) {
                    return new PaymentOptionCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_option_card is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTOPTIONSFRAGMENT: {
                if ("layout/payment_options_fragment_0".equals(tag)) {
                    return new PaymentOptionsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_options_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PENDINGSEASONALCARD: {
                if ("layout/pending_seasonal_card_0".equals(tag)) {
                    return new PendingSeasonalCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pending_seasonal_card is invalid. Received: " + tag);
            }
            case  LAYOUT_PENDINGSEASONALFRAGMENT: {
                if ("layout/pending_seasonal_fragment_0".equals(tag)) {
                    return new PendingSeasonalFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pending_seasonal_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_POPULATEDPARKINGHEADER: {
                if ("layout/populated_parking_header_0".equals(tag)) {
                    return new PopulatedParkingHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for populated_parking_header is invalid. Received: " + tag);
            }
            // 90: "layout/pre_booking_events_0" is compared whole, so the show_more variant at 91
            // does not match here.
            case  LAYOUT_PREBOOKINGEVENTS: {
                if ("layout/pre_booking_events_0".equals(tag)) {
                    return new PreBookingEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pre_booking_events is invalid. Received: " + tag);
            }
            case  LAYOUT_PREBOOKINGEVENTSSHOWMORE: {
                if ("layout/pre_booking_events_show_more_0".equals(tag)) {
                    return new PreBookingEventsShowMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pre_booking_events_show_more is invalid. Received: " + tag);
            }
            case  LAYOUT_PREBOOKINGMAPFORM: {
                if ("layout/pre_booking_map_form_0".equals(tag)) {
                    return new PreBookingMapFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pre_booking_map_form is invalid. Received: " + tag);
            }
            case  LAYOUT_RECEIPTMAILCONFIGURATION: {
                if ("layout/receipt_mail_configuration_0".equals(tag)) {
                    return new ReceiptMailConfigurationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for receipt_mail_configuration is invalid. Received: " + tag);
            }
            // 94 expects "layout/recurring_edit_card_0"; recurring_edit_fragment at 95 requires
            // its own string.
            case  LAYOUT_RECURRINGEDITCARD: {
                if ("layout/recurring_edit_card_0".equals(tag)) {
                    return new RecurringEditCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recurring_edit_card is invalid. Received: " + tag);
            }
            case  LAYOUT_RECURRINGEDITFRAGMENT: {
                if ("layout/recurring_edit_fragment_0".equals(tag)) {
                    return new RecurringEditFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recurring_edit_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RECURRINGMANAGEMENTCARD: {
                if ("layout/recurring_management_card_0".equals(tag)) {
                    return new RecurringManagementCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recurring_management_card is invalid. Received: " + tag);
            }
            case  LAYOUT_RECURRINGMANAGEMENTFRAGMENT: {
                if ("layout/recurring_management_fragment_0".equals(tag)) {
                    return new RecurringManagementFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recurring_management_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_REGIONCARDITEM: {
                if ("layout/region_card_item_0".equals(tag)) {
                    return new RegionCardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for region_card_item is invalid. Received: " + tag);
            }
            case  LAYOUT_REGIONFRAGMENT: {
                if ("layout/region_fragment_0".equals(tag)) {
                    return new RegionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for region_fragment is invalid. Received: " + tag);
            }
            // 100, scan_pass_fragment: the last case of this helper and the highest id that index
            // 1 can produce.
            case  LAYOUT_SCANPASSFRAGMENT: {
                if ("layout/scan_pass_fragment_0".equals(tag)) {
                    return new ScanPassFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scan_pass_fragment is invalid. Received: " + tag);
            }
        }
        // Each id from 51 to 100 has a case above, so this return is reached only for an id
        // outside that range.
        return null;
    }

    /**
     * Switch for local ids 101 to 148, reached only from getDataBinder after index 2 is computed,
     * with a non-null tag. Same return-or-throw shape per case; an id without a case returns null.
     */
    private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Each id from 101 to 148 has one case below; ids 149 and 150 would also be routed here by
        // the block arithmetic but have none.
        switch(localizedLayoutId) {
            // 101, seasonal_card: the first layout past the middle block, so its binding is only
            // ever built here.
            case  LAYOUT_SEASONALCARD: {
                if ("layout/seasonal_card_0".equals(tag)) {
                    return new SeasonalCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_card is invalid. Received: " + tag);
            }
            // 102 expects "layout/seasonal_detail_auto_recharge_section_0";
            // seasonal_detail_fragment (103) and the renew settings section (104) follow with
            // their own strings.
            case  LAYOUT_SEASONALDETAILAUTORECHARGESECTION: {
                if ("layout/seasonal_detail_auto_recharge_section_0".equals(tag)) {
                    return new SeasonalDetailAutoRechargeSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_detail_auto_recharge_section is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALDETAILFRAGMENT: {
                if ("layout/seasonal_detail_fragment_0".equals(tag)) {
                    return new SeasonalDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALDETAILRENEWSETTINGSSECTION: {
                if ("layout/seasonal_detail_renew_settings_section_0".equals(tag)) {
                    return new SeasonalDetailRenewSettingsSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_detail_renew_settings_section is invalid. Received: " + tag);
            }
            // 105 uses "details" in the plural, "layout/seasonal_details_actions_menu_layout_0",
            // unlike the seasonal_detail_ cases before it.
            case  LAYOUT_SEASONALDETAILSACTIONSMENULAYOUT: {
                if ("layout/seasonal_details_actions_menu_layout_0".equals(tag)) {
                    return new SeasonalDetailsActionsMenuLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_details_actions_menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALERRORPARKINGSLISTFRAGMENT: {
                if ("layout/seasonal_error_parkings_list_fragment_0".equals(tag)) {
                    return new SeasonalErrorParkingsListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_error_parkings_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALFRAGMENT: {
                if ("layout/seasonal_fragment_0".equals(tag)) {
                    return new SeasonalFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALIMPORTFROMEMAIL: {
                if ("layout/seasonal_import_from_email_0".equals(tag)) {
                    return new SeasonalImportFromEmailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_import_from_email is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALINFOSECTION: {
                if ("layout/seasonal_info_section_0".equals(tag)) {
                    return new SeasonalInfoSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_info_section is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALMEDIATYPES: {
                if ("layout/seasonal_media_types_0".equals(tag)) {
                    return new SeasonalMediaTypesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_media_types is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALMULTISITESECTION: {
                if ("layout/seasonal_multisite_section_0".equals(tag)) {
                    return new SeasonalMultisiteSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_multisite_section is invalid. Received: " + tag);
            }
            // 112 expects "layout/seasonal_parking_card_0"; seasonal_parkings_fragment at 113 uses
            // "parkings" in the plural.
            case  LAYOUT_SEASONALPARKINGCARD: {
                if ("layout/seasonal_parking_card_0".equals(tag)) {
                    return new SeasonalParkingCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_parking_card is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALPARKINGSFRAGMENT: {
                if ("layout/seasonal_parkings_fragment_0".equals(tag)) {
                    return new SeasonalParkingsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_parkings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEASONALRENEWBUTTON: {
                if ("layout/seasonal_renew_button_0".equals(tag)) {
                    return new SeasonalRenewButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_renew_button is invalid. Received: " + tag);
            }
            // 115, seasonal_site, handled before 116 even though its constant is declared after
            // LAYOUT_SEASONALSACTIONSMENULAYOUT.
            case  LAYOUT_SEASONALSITE: {
                if ("layout/seasonal_site_0".equals(tag)) {
                    return new SeasonalSiteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonal_site is invalid. Received: " + tag);
            }
            // 116: the tag begins "layout/seasonals_", plural, so it cannot be confused with the
            // seasonal_ cases above.
            case  LAYOUT_SEASONALSACTIONSMENULAYOUT: {
                if ("layout/seasonals_actions_menu_layout_0".equals(tag)) {
                    return new SeasonalsActionsMenuLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seasonals_actions_menu_layout is invalid. Received: " + tag);
            }
            // 117: "layout/section_seasonal_account_reference_0" builds
            // SectionSeasonalAccountReferenceBindingImpl.
            case  LAYOUT_SECTIONSEASONALACCOUNTREFERENCE: {
                if ("layout/section_seasonal_account_reference_0".equals(tag)) {
                    return new SectionSeasonalAccountReferenceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for section_seasonal_account_reference is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTADDRESSCARD: {
                if ("layout/select_address_card_0".equals(tag)) {
                    return new SelectAddressCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_address_card is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTADDRESSFRAGMENT: {
                if ("layout/select_address_fragment_0".equals(tag)) {
                    return new SelectAddressFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_address_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSSPECIALGROUPFRAGMENT: {
                if ("layout/settings_special_group_fragment_0".equals(tag)) {
                    return new SettingsSpecialGroupFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_special_group_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETUPEMAILFRAGMENT: {
                if ("layout/setup_email_fragment_0".equals(tag)) {
                    return new SetupEmailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setup_email_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETUPPASSWORDFRAGMENT: {
                if ("layout/setup_password_fragment_0".equals(tag)) {
                    return new SetupPasswordFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setup_password_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETUPPHONENUMBERFRAGMENT: {
                if ("layout/setup_phone_number_fragment_0".equals(tag)) {
                    return new SetupPhoneNumberFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setup_phone_number_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETUPPINFRAGMENT: {
                if ("layout/setup_pin_fragment_0".equals(tag)) {
                    return new SetupPinFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setup_pin_fragment is invalid. Received: " + tag);
            }
            // 125: a root tagged "layout/setup_server_fragment_0" yields
            // SetupServerFragmentBindingImpl; any other tag throws naming setup_server_fragment.
            case  LAYOUT_SETUPSERVERFRAGMENT: {
                if ("layout/setup_server_fragment_0".equals(tag)) {
                    return new SetupServerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setup_server_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIALGROUPCARD: {
                if ("layout/special_group_card_0".equals(tag)) {
                    return new SpecialGroupCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_group_card is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIALGROUPENROLLLISTFRAGMENT: {
                if ("layout/special_group_enroll_list_fragment_0".equals(tag)) {
                    return new SpecialGroupEnrollListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_group_enroll_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIALGROUPREQUESTMADECARD: {
                if ("layout/special_group_request_made_card_0".equals(tag)) {
                    return new SpecialGroupRequestMadeCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_group_request_made_card is invalid. Received: " + tag);
            }
            // 129 expects "layout/special_groups_enroll_0", with "groups" plural, unlike the
            // special_group_ cases at 126 to 128.
            case  LAYOUT_SPECIALGROUPSENROLL: {
                if ("layout/special_groups_enroll_0".equals(tag)) {
                    return new SpecialGroupsEnrollBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_groups_enroll is invalid. Received: " + tag);
            }
            // 130: "layout/stats_card_0" and 131's "layout/status_card_0" differ only inside the
            // word, and each is compared whole.
            case  LAYOUT_STATSCARD: {
                if ("layout/stats_card_0".equals(tag)) {
                    return new StatsCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stats_card is invalid. Received: " + tag);
            }
            case  LAYOUT_STATUSCARD: {
                if ("layout/status_card_0".equals(tag)) {
                    return new StatusCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for status_card is invalid. Received: " + tag);
            }
            case  LAYOUT_TERMSANDCONDITIONROW: {
                if ("layout/terms_and_condition_row_0".equals(tag)) {
                    return new TermsAndConditionRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for terms_and_condition_row is invalid. Received: " + tag);
            }
            case  LAYOUT_TERMSCONDITIONAGREEMENTS: {
                if ("layout/terms_condition_agreements_0".equals(tag)) {
                    return new TermsConditionAgreementsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for terms_condition_agreements is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETBOOKINGSECTION: {
                if ("layout/ticket_booking_section_0".equals(tag)) {
                    return new TicketBookingSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_booking_section is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETCARD: {
                if ("layout/ticket_card_0".equals(tag)) {
                    return new TicketCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_card is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETCARDBOOKINGINFO: {
                if ("layout/ticket_card_booking_info_0".equals(tag)) {
                    return new TicketCardBookingInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_card_booking_info is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETDETAILFRAGMENT: {
                if ("layout/ticket_detail_fragment_0".equals(tag)) {
                    return new TicketDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETDETAILSACTIONSMENULAYOUT: {
                if ("layout/ticket_details_actions_menu_layout_0".equals(tag)) {
                    return new TicketDetailsActionsMenuLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_details_actions_menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETHISTORYITEM: {
                if ("layout/ticket_history_item_0".equals(tag)) {
                    return new TicketHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_history_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETMEDIATYPES: {
                if ("layout/ticket_media_types_0".equals(tag)) {
                    return new TicketMediaTypesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_media_types is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETPAYBUTTON: {
                if ("layout/ticket_pay_button_0".equals(tag)) {
                    return new TicketPayButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_pay_button is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETSWAPPABLECARD: {
                if ("layout/ticket_swappable_card_0".equals(tag)) {
                    return new TicketSwappableCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ticket_swappable_card is invalid. Received: " + tag);
            }
            case  LAYOUT_VERIFYPHONENUMBERFRAGMENT: {
                if ("layout/verify_phone_number_fragment_0".equals(tag)) {
                    return new VerifyPhoneNumberFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for verify_phone_number_fragment is invalid. Received: " + tag);
            }
            // 144: "layout/voucher_card_0"; the two voucher layouts that follow, 145 and 146, each
            // require their own tag.
            case  LAYOUT_VOUCHERCARD: {
                if ("layout/voucher_card_0".equals(tag)) {
                    return new VoucherCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for voucher_card is invalid. Received: " + tag);
            }
            // 145, voucher_swappable_card, matched before 146 even though its constant is declared
            // after LAYOUT_VOUCHERSSELECTIONFRAGMENT.
            case  LAYOUT_VOUCHERSWAPPABLECARD: {
                if ("layout/voucher_swappable_card_0".equals(tag)) {
                    return new VoucherSwappableCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for voucher_swappable_card is invalid. Received: " + tag);
            }
            // 146: the tag begins "layout/vouchers_", plural, unlike the two voucher_ cases above.
            case  LAYOUT_VOUCHERSSELECTIONFRAGMENT: {
                if ("layout/vouchers_selection_fragment_0".equals(tag)) {
                    return new VouchersSelectionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vouchers_selection_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_WARNINGNOTLOGGEDIN: {
                if ("layout/warning_not_logged_in_0".equals(tag)) {
                    return new WarningNotLoggedInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for warning_not_logged_in is invalid. Received: " + tag);
            }
            // 148, where_to_park_fragment: the last case and the highest local id in use.
            case  LAYOUT_WHERETOPARKFRAGMENT: {
                if ("layout/where_to_park_fragment_0".equals(tag)) {
                    return new WhereToParkFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for where_to_park_fragment is invalid. Received: " + tag);
            }
        }
        // Each id from 101 to 148 has a case above, so this return is reached only for an id
        // outside that range.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. It returns null for a null or empty
     * array and for an unmapped layout; for a mapped layout it checks only that the first view has
     * a tag, throwing RuntimeException if not. No binding class is built through this overload, so
     * even after the check passes the result is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and empty test comes before views[0] is read, so an empty array returns null
        // instead of throwing ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload: an unmapped layout gives 0 and skips
        // the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is examined; the other views in the array are never
            // read, and a null first element throws NullPointerException.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both for unmapped layouts and for mapped layouts whose first view has a tag.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag string to the R.layout id. Example: "layout/marker_0"
     * returns R.layout.marker, which getDataBinder then turns into local id 61 and matches against
     * the same string. Any string not in the map, including a layout name without the _0 suffix,
     * returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The early null check makes a null tag and an unknown tag give the same result, 0,
        // without touching the map.
        if (tag == null) {
            return 0;
        }
        // The tag is the key exactly as given; the lookup is case-sensitive and does not trim, so
        // "Layout/marker_0" misses and returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing, since unboxing a null Integer would throw
        // NullPointerException; an absent key therefore yields 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the bindable-property name stored for a numeric id, or null when the id is outside 0
     * to 531; unlike getLayoutId there is no fallback value. Example: 516 returns "viewModel", 0
     * returns "_all", and 532 returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first read of InnerBrLookup.sKeys triggers that nested class's initialization, which
        // fills all 532 entries once before this get runs.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the one other mapper this mapper depends on, the base-adapters mapper from the
     * androidx data-binding library. A fresh list and a fresh mapper instance are created on each
     * call; the list is sized for its single element.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name table for bindable properties in a nested class, so it is built only
     * when convertBrIdToString first reads it; the JVM runs its static block once, during class
     * initialization.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 532 equals the number of entries, ids 0 through 531, each id used once.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(532);

        static {
            // The two methods fill disjoint ranges, 0 to 499 and 500 to 531, so their order does
            // not change the result; leaving either out makes convertBrIdToString return null for
            // that range.
            internalPopulateBRLookup0();
            internalPopulateBRLookup1();
        }

        /**
         * Fills ids 0 to 499, one put per id, each id one higher than the last.
         */
        private static void internalPopulateBRLookup0() {
            // Id 0 is stored as "_all", so convertBrIdToString(0) returns that name rather than
            // null.
            sKeys.put(0, "_all");
            sKeys.put(1, "aarea");
            sKeys.put(2, "accepted");
            sKeys.put(3, "acceptedButtonLabel");
            sKeys.put(4, "accountReferenceName");
            sKeys.put(5, "accountText");
            sKeys.put(6, "accountVisible");
            sKeys.put(7, "actionButtonVisible");
            sKeys.put(8, "actionsViewModel");
            sKeys.put(9, "addButtonEnabled");
            sKeys.put(10, "addLicensePlated");
            sKeys.put(11, "addTextChangedListener");
            sKeys.put(12, "address");
            sKeys.put(13, "alertSubMessage");
            sKeys.put(14, "amountText");
            sKeys.put(15, "amountTextColor");
            sKeys.put(16, "amountVisible");
            sKeys.put(17, "appleAvailable");
            sKeys.put(18, "approximate");
            sKeys.put(19, "areaText");
            sKeys.put(20, "areasDropDownMenuVisible");
            sKeys.put(21, "asPrimaryDark");
            sKeys.put(22, "askToBuy");
            sKeys.put(23, "askToBuyLabel");
            sKeys.put(24, "autoPayEnable");
            sKeys.put(25, "autoPaySectionVisible");
            sKeys.put(26, "autoRechargeViewModel");
            sKeys.put(27, "autoRenewEnableToPress");
            sKeys.put(28, "autoRenewEnabled");
            sKeys.put(29, "available");
            sKeys.put(30, "averageColumnDescription");
            sKeys.put(31, "averageColumnValue");
            sKeys.put(32, "backgroundColor");
            sKeys.put(33, "backgroundColorDark");
            sKeys.put(34, "backgroundColorInfo");
            sKeys.put(35, "balanceThresholdFieldVisible");
            sKeys.put(36, "balanceThresholdMessageHint");
            sKeys.put(37, "balanceThresholdMessageLabel");
            sKeys.put(38, "blueBadgeNumberHint");
            sKeys.put(39, "blueBadgeReady");
            sKeys.put(40, "bookButtonEnabled");
            sKeys.put(41, "bookButtonText");
            sKeys.put(42, "booked");
            sKeys.put(43, "bookedAllowed");
            sKeys.put(44, "bookedTicketArea");
            sKeys.put(45, "bookedTicketEntrance");
            sKeys.put(46, "bookedTicketExit");
            sKeys.put(47, "bookingButtonColor");
            sKeys.put(48, "bookingButtonLabel");
            sKeys.put(49, "bookingButtonPressedColor");
            sKeys.put(50, "bookingEnable");
            sKeys.put(51, "bookingEnabled");
            sKeys.put(52, "bookingFormViewModel");
            sKeys.put(53, "borderColor");
            sKeys.put(54, "btnEnable");
            sKeys.put(55, "buttonPayEnabled");
            sKeys.put(56, "buttonPayLabel");
            sKeys.put(57, "buttonPayVisible");
            sKeys.put(58, "buttonPreBookingVisible");
            sKeys.put(59, "buttonProceedEnable");
            sKeys.put(60, "buttonStartParkingVisible");
            sKeys.put(61, "buyAvailable");
            sKeys.put(62, "buyButtonLabel");
            sKeys.put(63, "buySeasonalButtonLabel");
            sKeys.put(64, "canApplySpecialGroups");
            sKeys.put(65, "canChangeAddressMethod");
            sKeys.put(66, "canEdit");
            sKeys.put(67, "canEditMandatoryCheckBox");
            sKeys.put(68, "canSave");
            sKeys.put(69, "canShowLoader");
            sKeys.put(70, "cancelButtonVisible");
            sKeys.put(71, "cardColor");
            sKeys.put(72, "cardViewModel");
            sKeys.put(73, "changeLabel");
            sKeys.put(74, "changePasswordMode");
            sKeys.put(75, "checkedRadioButton");
            sKeys.put(76, "circleIcon");
            sKeys.put(77, "closeButtonVisible");
            sKeys.put(78, "companyInfoVisible");
            sKeys.put(79, "confirmPasswordEnable");
            sKeys.put(80, "confirmPasswordHintString");
            sKeys.put(81, "confirmPinVisible");
            sKeys.put(82, "confirmedPin");
            sKeys.put(83, "confirmedPinValidationIcon");
            sKeys.put(84, "continueButtonEnable");
            sKeys.put(85, "continueButtonEnabled");
            sKeys.put(86, "continueString");
            sKeys.put(87, "continueToSetupCreditCardEnable");
            sKeys.put(88, "contractId");
            sKeys.put(89, "contractNumber");
            sKeys.put(90, "contractPayThroughJWInfoLabel");
            sKeys.put(91, "contractPayThroughJWInfoVisibility");
            sKeys.put(92, "cost");
            sKeys.put(93, "costValueLabel");
            sKeys.put(94, "costVisible");
            sKeys.put(95, "countStatistics");
            sKeys.put(96, "countryPhoneCode");
            sKeys.put(97, "creditCard");
            sKeys.put(98, "credtiCardRequired");
            sKeys.put(99, "currentBalanceThreshold");
            sKeys.put(100, "currentBalanceThresholdsWithCurrency");
            sKeys.put(101, "currentBlueBadgeNumberValue");
            sKeys.put(102, "currentFileNameWithExtension");
            sKeys.put(103, "currentFileToUpload");
            sKeys.put(104, "currentInParkingInstallationCode");
            sKeys.put(105, "currentMode");
            sKeys.put(106, "currentNickNameValue");
            sKeys.put(107, "currentParkingAddress");
            sKeys.put(108, "currentPassword");
            sKeys.put(109, "currentPhoneNumber");
            sKeys.put(110, "currentRechargeValue");
            sKeys.put(111, "currentRegion");
            sKeys.put(112, "currentSpotNumber");
            sKeys.put(113, "customSelected");
            sKeys.put(114, "date");
            sKeys.put(115, "dateAndTime");
            sKeys.put(116, "dateAndTimeText");
            sKeys.put(117, "dateAndTimeVisible");
            sKeys.put(118, "dateExpiration");
            sKeys.put(119, "dateLabel");
            sKeys.put(120, "day");
            sKeys.put(121, "declined");
            sKeys.put(122, "declinedLabel");
            sKeys.put(123, "defaultAvailable");
            sKeys.put(124, "defaultButtonColor");
            sKeys.put(125, "defaultButtonLabel");
            sKeys.put(126, "defaultButtonPressedColor");
            sKeys.put(127, "defaultMinuteValue");
            sKeys.put(128, "deleteButtonVisible");
            sKeys.put(129, "deleteVisible");
            sKeys.put(130, "description");
            sKeys.put(131, "descriptionMediaType");
            sKeys.put(132, "descriptionOfCondition");
            sKeys.put(133, "descriptionType");
            sKeys.put(134, "detailsLabel");
            sKeys.put(135, "discount");
            sKeys.put(136, "displayAccountBalance");
            sKeys.put(137, "displayName");
            sKeys.put(138, "disposeAvailable");
            sKeys.put(139, "disposeButtonLabel");
            sKeys.put(140, "distance");
            sKeys.put(141, "distanceIcon");
            sKeys.put(142, "distanceText");
            sKeys.put(143, "drawableBackground");
            sKeys.put(144, "drawableRightForArea");
            sKeys.put(145, "drawableRightForEntryDate");
            sKeys.put(146, "durationIcon");
            sKeys.put(147, "durationText");
            sKeys.put(148, "editMode");
            sKeys.put(149, "editable");
            // Example lookup: convertBrIdToString(150) returns "email"; ids 151 to 153 hold the
            // other email-prefixed names.
            sKeys.put(150, "email");
            sKeys.put(151, "emailHint");
            sKeys.put(152, "emailIcon");
            sKeys.put(153, "emailMessage");
            sKeys.put(154, "enableButtonSave");
            sKeys.put(155, "enableButtonSaveThreshold");
            sKeys.put(156, "enabled");
            sKeys.put(157, "enablingCostValue");
            sKeys.put(158, "enterDate");
            sKeys.put(159, "entryDate");
            sKeys.put(160, "entryDateClickable");
            sKeys.put(161, "entryTimeClickable");
            sKeys.put(162, "event");
            sKeys.put(163, "eventEnabled");
            sKeys.put(164, "eventLabel");
            sKeys.put(165, "eventsButtonLabel");
            sKeys.put(166, "everyPaymentSelected");
            sKeys.put(167, "excessCostValue");
            sKeys.put(168, "existsCreditCard");
            sKeys.put(169, "exitDate");
            sKeys.put(170, "expectedCost");
            sKeys.put(171, "expectedPriceLabel");
            sKeys.put(172, "expiration");
            sKeys.put(173, "expirationDate");
            sKeys.put(174, "expirationDateTitle");
            sKeys.put(175, "expire");
            sKeys.put(176, "expireButtonLabel");
            sKeys.put(177, "expiredAtLabel");
            sKeys.put(178, "expiredTime");
            sKeys.put(179, "exploreParkingString");
            sKeys.put(180, "extendParkingSessionLabel");
            sKeys.put(181, "extraDetails");
            sKeys.put(182, "extraMessageText");
            sKeys.put(183, "fabButtonBookingVisible");
            sKeys.put(184, "fabButtonColor");
            sKeys.put(185, "fabButtonColorDispose");
            sKeys.put(186, "fabButtonColorEdit");
            sKeys.put(187, "fabButtonImportVisible");
            sKeys.put(188, "fabButtonLocationVisible");
            sKeys.put(189, "fabButtonVisible");
            sKeys.put(190, "facebookAvailable");
            sKeys.put(191, "favouriteButtonColor");
            sKeys.put(192, "favouriteButtonLabel");
            sKeys.put(193, "favouriteButtonPressedColor");
            sKeys.put(194, "filterContainerInfoVisible");
            sKeys.put(195, "filterText");
            sKeys.put(196, "firstName");
            sKeys.put(197, "firstNameHint");
            sKeys.put(198, "footerColor");
            sKeys.put(199, "footerLabel");
            sKeys.put(200, "forSelectSiteDialog");
            sKeys.put(201, "formattedEntryDateAndTime");
            sKeys.put(202, "formattedExitDateAndTime");
            sKeys.put(203, "googleAvailable");
            sKeys.put(204, "graphVisible");
            sKeys.put(205, "handicapViewModel");
            sKeys.put(206, "hasAccountReferenceId");
            sKeys.put(207, "hasNotificationPermissionEnable");
            sKeys.put(208, "headerColor");
            sKeys.put(209, "headerIcon");
            sKeys.put(210, "headerLabel");
            sKeys.put(211, "headerViewModel");
            sKeys.put(212, "helpSyncStatusIcon");
            sKeys.put(213, "highlighted");
            sKeys.put(214, "higlightedColor");
            sKeys.put(215, "hint");
            sKeys.put(216, "hintUIEnabled");
            sKeys.put(217, "historyAvailable");
            sKeys.put(218, "historyButtonLabel");
            sKeys.put(219, "holostripeLabel");
            sKeys.put(220, "hourLabel");
            sKeys.put(221, "howLongParkLabel");
            sKeys.put(222, "icon");
            sKeys.put(223, "iconToShowOnRightOfField");
            sKeys.put(224, "imageAvailable");
            sKeys.put(225, "imageCode");
            sKeys.put(226, "imageUrl");
            sKeys.put(227, "imagesCounterLabel");
            sKeys.put(228, "imagesCounterVisible");
            sKeys.put(229, "importButtonLabel");
            sKeys.put(230, "infoMessage");
            sKeys.put(231, "infoSectionViewModel");
            sKeys.put(232, "infoSectionViewModelVisible");
            sKeys.put(233, "insertPhoneNumberHint");
            sKeys.put(234, "isAlreadyAccepted");
            sKeys.put(235, "isAlreadyRequested");
            sKeys.put(236, "isCardClickable");
            sKeys.put(237, "isCheckable");
            sKeys.put(238, "isDescriptionVisible");
            sKeys.put(239, "isEnable");
            sKeys.put(240, "isFavouriteButtonVisible");
            sKeys.put(241, "isPasswordForm");
            sKeys.put(242, "isSectionAvailable");
            sKeys.put(243, "kindOfTicket");
            sKeys.put(244, "labelAddLicensePlateButton");
            sKeys.put(245, "labelBookedTicketArea");
            sKeys.put(246, "labelBookedTicketEntrance");
            sKeys.put(247, "labelBookedTicketExit");
            sKeys.put(248, "labelBtnAddCreditCard");
            sKeys.put(249, "labelButtonPayment");
            sKeys.put(250, "labelCancel");
            sKeys.put(251, "labelCost");
            sKeys.put(252, "labelDescription");
            sKeys.put(253, "labelDescriptionConfirmPassword");
            sKeys.put(254, "labelHeaderDeclined");
            sKeys.put(255, "labelHeaderPending");
            sKeys.put(256, "labelHeaderValidUntil");
            sKeys.put(257, "labelNewPassword");
            sKeys.put(258, "labelOpenPickerButton");
            sKeys.put(259, "labelProceed");
            sKeys.put(260, "labelReset");
            sKeys.put(261, "labelSave");
            sKeys.put(262, "labelSearch");
            sKeys.put(263, "labelSpotNumber");
            sKeys.put(264, "labelStatus");
            sKeys.put(265, "labelText");
            sKeys.put(266, "labelToShow");
            sKeys.put(267, "labelToShowUploadOrSearchDocument");
            sKeys.put(268, "labelVehicle");
            sKeys.put(269, "lastName");
            sKeys.put(270, "lastNameHint");
            sKeys.put(271, "licensePlate");
            sKeys.put(272, "licensePlateHeader");
            sKeys.put(273, "licensePlateHint");
            sKeys.put(274, "licensePlateMessage");
            sKeys.put(275, "licensePlateRequired");
            sKeys.put(276, "licensePlateSectionVisible");
            sKeys.put(277, "licensePlateString");
            sKeys.put(278, "licensePlates");
            sKeys.put(279, "lightMode");
            sKeys.put(280, "linkedinAvailable");
            sKeys.put(281, "listenerOnClick");
            sKeys.put(282, "loadingViewModel");
            sKeys.put(283, "location");
            sKeys.put(284, "locationListVisible");
            sKeys.put(285, "loginTextVisible");
            sKeys.put(286, "loginWithLabel");
            sKeys.put(287, "mailEditable");
            sKeys.put(288, "maxColumnDescription");
            sKeys.put(289, "maxColumnValue");
            sKeys.put(290, "mediaTypes");
            sKeys.put(291, "message");
            sKeys.put(292, "message1String");
            sKeys.put(293, "message2String");
            sKeys.put(294, "messageText");
            sKeys.put(295, "minuteLabel");
            sKeys.put(296, "month");
            sKeys.put(297, "monthlySelected");
            // Ids 298 and 299 hold "multiSite" and "multisite", which differ only in case;
            // SparseArray keys by id, so both are kept and each id returns its own spelling.
            sKeys.put(298, "multiSite");
            sKeys.put(299, "multisite");
            sKeys.put(300, "multisiteDescription");
            sKeys.put(301, "multisiteLabel");
            sKeys.put(302, "name");
            sKeys.put(303, "navigateButtonLabel");
            sKeys.put(304, "nextButtonEnabled");
            sKeys.put(305, "nextButtonText");
            sKeys.put(306, "nickNameHint");
            sKeys.put(307, "normalColor");
            sKeys.put(308, "normalMode");
            sKeys.put(309, "numberOfPlaces");
            sKeys.put(310, "numberText");
            sKeys.put(311, "occupancyLabelText");
            sKeys.put(312, "occupancyValueText");
            sKeys.put(313, "onFavouriteOnClickListener");
            sKeys.put(314, "onNavigateClickListener");
            sKeys.put(315, "onShareClickListener");
            // Ids 316 and 317 are separate entries whose names differ by one letter; each id
            // resolves to the string exactly as stored.
            sKeys.put(316, "onSteet");
            sKeys.put(317, "onStreet");
            sKeys.put(318, "onStreetEnabled");
            sKeys.put(319, "organizationAddress");
            sKeys.put(320, "organizationAddressVisible");
            sKeys.put(321, "organizationName");
            sKeys.put(322, "organizationNameVisible");
            sKeys.put(323, "overlayAlpha");
            sKeys.put(324, "parkName");
            sKeys.put(325, "parking");
            sKeys.put(326, "parkingAddress");
            sKeys.put(327, "parkingAddressVisible");
            sKeys.put(328, "parkingAreaName");
            sKeys.put(329, "parkingDetailViewModel");
            sKeys.put(330, "parkingDistance");
            sKeys.put(331, "parkingHaveLprEnable");
            sKeys.put(332, "parkingInfo");
            sKeys.put(333, "parkingInfoVisible");
            sKeys.put(334, "parkingName");
            sKeys.put(335, "parkingNameTitle");
            sKeys.put(336, "parkingNameVisible");
            sKeys.put(337, "parkingPopulatedHeaderViewModel");
            sKeys.put(338, "parkingStopLabel");
            sKeys.put(339, "parkingTimeExpiringLabel");
            sKeys.put(340, "passColor");
            sKeys.put(341, "passId");
            sKeys.put(342, "password");
            sKeys.put(343, "passwordConfirmationIcon");
            sKeys.put(344, "passwordConfirmationValid");
            sKeys.put(345, "passwordHintString");
            sKeys.put(346, "passwordIcon");
            sKeys.put(347, "passwordValid");
            sKeys.put(348, "payButtonLabel");
            sKeys.put(349, "payWithJPDescription");
            sKeys.put(350, "payWithJPDescriptionBis");
            sKeys.put(351, "payWithJPSubTitle");
            sKeys.put(352, "payable");
            sKeys.put(353, "paymentId");
            sKeys.put(354, "paymentIdVisible");
            sKeys.put(355, "paymentMethodExpirationLabel");
            sKeys.put(356, "paymentMethodImageDrawable");
            sKeys.put(357, "paymentMethodInfoLabel");
            sKeys.put(358, "paymentOptionsVisible");
            sKeys.put(359, "pending");
            sKeys.put(360, "pendingAvailable");
            sKeys.put(361, "pendingButtonLabel");
            sKeys.put(362, "pendingOrReadyToBuy");
            sKeys.put(363, "pendingOrReadyToBuyOrSoldOut");
            sKeys.put(364, "periodText");
            sKeys.put(365, "phone");
            sKeys.put(366, "phoneNumber");
            sKeys.put(367, "phoneNumberValid");
            sKeys.put(368, "phoneNumberValidationIcon");
            sKeys.put(369, "pin");
            sKeys.put(370, "pinCorrected");
            sKeys.put(371, "pinLength");
            sKeys.put(372, "pinValidationIcon");
            sKeys.put(373, "preBookingLabel");
            sKeys.put(374, "preprodSelected");
            sKeys.put(375, "presenter");
            sKeys.put(376, "price");
            sKeys.put(377, "primary");
            sKeys.put(378, "prodSelected");
            // Id 379's name has an upper-case R, while ids 380 to 382 use lower-case "qr";
            // convertBrIdToString returns each spelling as stored.
            sKeys.put(379, "qRCodeBackgroundColor");
            sKeys.put(380, "qrCodeId");
            sKeys.put(381, "qrCodeImage");
            sKeys.put(382, "qrCodeVisible");
            sKeys.put(383, "radioEveryPayment");
            sKeys.put(384, "radioMonthly");
            sKeys.put(385, "radioWeekly");
            sKeys.put(386, "ratingAverage");
            sKeys.put(387, "ratingCount");
            sKeys.put(388, "readyToBuy");
            sKeys.put(389, "rechargeHint");
            sKeys.put(390, "rechargeLabelOneOption");
            sKeys.put(391, "rechargeValueFormatted");
            sKeys.put(392, "recycleViewVisible");
            sKeys.put(393, "renewAutomaticallyDetailsLabel");
            sKeys.put(394, "renewAutomaticallyTitleLabel");
            sKeys.put(395, "renewNotificationsDetailsLabel");
            sKeys.put(396, "renewNotificationsEnabled");
            sKeys.put(397, "renewNotificationsTitleLabel");
            sKeys.put(398, "renewViewModel");
            sKeys.put(399, "renewalAndExcessCostValue");
            sKeys.put(400, "renewalAvailable");
            sKeys.put(401, "renewalCost");
            sKeys.put(402, "renewalCostValue");
            sKeys.put(403, "restorableAvailable");
            sKeys.put(404, "restorableButtonLabel");
            sKeys.put(405, "reviewEnabled");
            sKeys.put(406, "rippleButtonPressedColor");
            sKeys.put(407, "rippleFabButtonClicked");
            sKeys.put(408, "sandboxSelected");
            sKeys.put(409, "saveButtonEnable");
            sKeys.put(410, "scanAvailable");
            sKeys.put(411, "schedulationVisible");
            sKeys.put(412, "schedule");
            sKeys.put(413, "sealable");
            sKeys.put(414, "searchForLocationLabel");
            sKeys.put(415, "seasonalAllowed");
            sKeys.put(416, "seasonalButtonColor");
            sKeys.put(417, "seasonalButtonPressedColor");
            sKeys.put(418, "seasonalCurrency");
            sKeys.put(419, "seasonalDescriptionLabel");
            sKeys.put(420, "seasonalEnabled");
            sKeys.put(421, "seasonalIntroMessage");
            sKeys.put(422, "seasonalListVisible");
            sKeys.put(423, "secondSubTitleRecharge");
            sKeys.put(424, "selectAValueForRechargeFieldVisible");
            sKeys.put(425, "selectEnterDateAndTime");
            sKeys.put(426, "selectExitDateAndTime");
            sKeys.put(427, "selectNumberOfPlaces");
            sKeys.put(428, "selectParkingArea");
            sKeys.put(429, "selectParkingAreaClickable");
            sKeys.put(430, "selected");
            sKeys.put(431, "selectedNumberOfPlaces");
            sKeys.put(432, "serviceColor");
            sKeys.put(433, "serviceText");
            sKeys.put(434, "serviceVisible");
            sKeys.put(435, "shadowVisible");
            sKeys.put(436, "shareButtonLabel");
            sKeys.put(437, "showCard");
            sKeys.put(438, "showDescriptionLayout");
            sKeys.put(439, "showDescriptionPasswordState");
            sKeys.put(440, "showIconOnRightOfFiled");
            sKeys.put(441, "showLoader");
            sKeys.put(442, "showOnStreetButton");
            sKeys.put(443, "showTriangleOnCorner");
            sKeys.put(444, "showingSites");
            sKeys.put(445, "signUpMode");
            sKeys.put(446, "sites");
            sKeys.put(447, "skipAvailable");
            sKeys.put(448, "soldOut");
            sKeys.put(449, "specialGroupsEnrollViewModel");
            sKeys.put(450, "spotNumber");
            sKeys.put(451, "spotNumberLabel");
            sKeys.put(452, "startParkingLabel");
            sKeys.put(453, "startParkingSessionLabel");
            sKeys.put(454, "status");
            sKeys.put(455, "statusColor");
            sKeys.put(456, "statusColorLight");
            sKeys.put(457, "statusColorOfLabel");
            sKeys.put(458, "statusHeaderIcon");
            sKeys.put(459, "statusHeaderLabel");
            sKeys.put(460, "statusText");
            sKeys.put(461, "statusTextLabel");
            sKeys.put(462, "statusVisible");
            sKeys.put(463, "subHeaderLabel");
            sKeys.put(464, "subTitleRecharge");
            sKeys.put(465, "subtitleText");
            sKeys.put(466, "switchButtonEnable");
            sKeys.put(467, "synchronizingSectionText");
            sKeys.put(468, "synchronizingSectionVisible");
            sKeys.put(469, "targetType");
            sKeys.put(470, "telephoneNumberVisible");
            sKeys.put(471, "termsAndConditionsString");
            sKeys.put(472, "text");
            sKeys.put(473, "textColor");
            sKeys.put(474, "textDescriptionPasswordState");
            sKeys.put(475, "thresholdsValueFormatted");
            sKeys.put(476, "thresholdsValueString");
            sKeys.put(477, "timeRequest");
            sKeys.put(478, "timerLabel");
            sKeys.put(479, "timerValueLabel");
            sKeys.put(480, "title");
            sKeys.put(481, "titleLabel");
            sKeys.put(482, "titleOfCondition");
            sKeys.put(483, "titleString");
            sKeys.put(484, "titleSwitch");
            sKeys.put(485, "toggleSitesButtonImage");
            sKeys.put(486, "totalAmountLabel");
            sKeys.put(487, "totalColumnDescription");
            sKeys.put(488, "totalColumnValue");
            sKeys.put(489, "totalCountVisible");
            sKeys.put(490, "totalPasses");
            sKeys.put(491, "transientAllowed");
            sKeys.put(492, "transientCard");
            sKeys.put(493, "tutorial");
            sKeys.put(494, "twitterAvailable");
            sKeys.put(495, "typeIcon");
            sKeys.put(496, "typeName");
            sKeys.put(497, "usable");
            sKeys.put(498, "useButtonImage");
            // Id 499 is the last set by this method; 500 onward come from
            // internalPopulateBRLookup1.
            sKeys.put(499, "useButtonLabel");
        }

        /**
         * Fills ids 500 to 531, the 32 entries after the first method's 500.
         */
        private static void internalPopulateBRLookup1() {
            sKeys.put(500, "userEnableMailNotification");
            sKeys.put(501, "userRating");
            sKeys.put(502, "userRatingButtonAsIndicator");
            sKeys.put(503, "userRatingButtonBackground");
            sKeys.put(504, "userRatingButtonChecked");
            sKeys.put(505, "userRatingButtonEnabled");
            sKeys.put(506, "userRatingButtonLabel");
            sKeys.put(507, "userRatingButtonProgressBarVisible");
            sKeys.put(508, "userRatingSectionVisible");
            sKeys.put(509, "validCurrentPhoneNumber");
            sKeys.put(510, "vehicle");
            sKeys.put(511, "vehicleLabel");
            sKeys.put(512, "verificationCode");
            sKeys.put(513, "verificationCodeLength");
            sKeys.put(514, "verificationCodeValid");
            sKeys.put(515, "verificationCodeValidationIcon");
            // Id 516 is "viewModel", the example used for convertBrIdToString; 517 to 521 hold the
            // longer viewModel-prefixed names.
            sKeys.put(516, "viewModel");
            sKeys.put(517, "viewModelBooking");
            sKeys.put(518, "viewModelHeader");
            sKeys.put(519, "viewModelParkingSection");
            sKeys.put(520, "viewModelParkingSlidingSection");
            sKeys.put(521, "viewModelWarning");
            sKeys.put(522, "visibileInfoSearch");
            sKeys.put(523, "visible");
            sKeys.put(524, "visibleDescription");
            sKeys.put(525, "voucherID");
            sKeys.put(526, "voucherIdTitle");
            sKeys.put(527, "warningMessage");
            sKeys.put(528, "webSite");
            sKeys.put(529, "weeklySelected");
            sKeys.put(530, "whatKindOfDocumentRequest");
            // Id 531 is the highest; it takes the last of the 532 slots sized in the SparseArray
            // constructor.
            sKeys.put(531, "xAxisColor");
        }
    }

    /**
     * Tag-to-resource map read only by getLayoutId, likewise kept in a nested class so its 148
     * entries are built on first use. Each key must equal the string that the matching case
     * compares against; a key differing even in its _0 suffix makes getLayoutId return 0 for a
     * view that getDataBinder would accept.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Values are R.layout ids, not the local ids of INTERNAL_LAYOUT_ID_LOOKUP, so a result
         * from getLayoutId can be passed straight to getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

        static {
            // Round trip example: this key yields R.layout.add_license_plate, which
            // INTERNAL_LAYOUT_ID_LOOKUP turns into 1, and the direct switch then compares the same
            // string to build AddLicensePlateBindingImpl.
            sKeys.put("layout/add_license_plate_0", com.sellalin.jmsenduserapp.R.layout.add_license_plate);
            sKeys.put("layout/alert_edit_credit_card_0", com.sellalin.jmsenduserapp.R.layout.alert_edit_credit_card);
            sKeys.put("layout/alert_insert_balance_threshold_0", com.sellalin.jmsenduserapp.R.layout.alert_insert_balance_threshold);
            sKeys.put("layout/alert_recharge_0", com.sellalin.jmsenduserapp.R.layout.alert_recharge);
            sKeys.put("layout/alert_request_background_permission_0", com.sellalin.jmsenduserapp.R.layout.alert_request_background_permission);
            sKeys.put("layout/alert_select_site_0", com.sellalin.jmsenduserapp.R.layout.alert_select_site);
            sKeys.put("layout/alert_update_recharge_threshold_0", com.sellalin.jmsenduserapp.R.layout.alert_update_recharge_threshold);
            sKeys.put("layout/around_me_fragment_0", com.sellalin.jmsenduserapp.R.layout.around_me_fragment);
            sKeys.put("layout/ask_to_buy_upload_document_item_0", com.sellalin.jmsenduserapp.R.layout.ask_to_buy_upload_document_item);
            sKeys.put("layout/ask_to_buy_uploads_documents_fragment_0", com.sellalin.jmsenduserapp.R.layout.ask_to_buy_uploads_documents_fragment);
            sKeys.put("layout/autopilot_fragment_0", com.sellalin.jmsenduserapp.R.layout.autopilot_fragment);
            sKeys.put("layout/blue_badge_fragment_0", com.sellalin.jmsenduserapp.R.layout.blue_badge_fragment);
            sKeys.put("layout/blue_badge_history_fragment_0", com.sellalin.jmsenduserapp.R.layout.blue_badge_history_fragment);
            sKeys.put("layout/blue_badge_history_item_0", com.sellalin.jmsenduserapp.R.layout.blue_badge_history_item);
            sKeys.put("layout/blue_badge_multisite_park_0", com.sellalin.jmsenduserapp.R.layout.blue_badge_multisite_park);
            sKeys.put("layout/blue_badge_multisite_popup_0", com.sellalin.jmsenduserapp.R.layout.blue_badge_multisite_popup);
            sKeys.put("layout/booking_form_0", com.sellalin.jmsenduserapp.R.layout.booking_form);
            sKeys.put("layout/booking_fragment_0", com.sellalin.jmsenduserapp.R.layout.booking_fragment);
            sKeys.put("layout/buy_seasonal_card_0", com.sellalin.jmsenduserapp.R.layout.buy_seasonal_card);
            sKeys.put("layout/buy_seasonal_fragment_0", com.sellalin.jmsenduserapp.R.layout.buy_seasonal_fragment);
            sKeys.put("layout/congratulations_fragment_0", com.sellalin.jmsenduserapp.R.layout.congratulations_fragment);
            sKeys.put("layout/contract_pay_through_jw_layout_0", com.sellalin.jmsenduserapp.R.layout.contract_pay_through_jw_layout);
            sKeys.put("layout/credit_cards_item_0", com.sellalin.jmsenduserapp.R.layout.credit_cards_item);
            sKeys.put("layout/delete_reactivate_account_fragment_0", com.sellalin.jmsenduserapp.R.layout.delete_reactivate_account_fragment);
            sKeys.put("layout/digital_ticketing_button_0", com.sellalin.jmsenduserapp.R.layout.digital_ticketing_button);
            sKeys.put("layout/digital_ticketing_fragment_0", com.sellalin.jmsenduserapp.R.layout.digital_ticketing_fragment);
            sKeys.put("layout/edit_license_plate_card_item_0", com.sellalin.jmsenduserapp.R.layout.edit_license_plate_card_item);
            sKeys.put("layout/edit_user_fragment_0", com.sellalin.jmsenduserapp.R.layout.edit_user_fragment);
            sKeys.put("layout/enter_email_fragment_0", com.sellalin.jmsenduserapp.R.layout.enter_email_fragment);
            sKeys.put("layout/event_booked_card_0", com.sellalin.jmsenduserapp.R.layout.event_booked_card);
            sKeys.put("layout/event_detail_fragment_0", com.sellalin.jmsenduserapp.R.layout.event_detail_fragment);
            sKeys.put("layout/event_detail_layout_0", com.sellalin.jmsenduserapp.R.layout.event_detail_layout);
            sKeys.put("layout/event_detail_parking_available_0", com.sellalin.jmsenduserapp.R.layout.event_detail_parking_available);
            sKeys.put("layout/event_details_sliding_section_0", com.sellalin.jmsenduserapp.R.layout.event_details_sliding_section);
            sKeys.put("layout/events_card_0", com.sellalin.jmsenduserapp.R.layout.events_card);
            sKeys.put("layout/events_card_second_layout_0", com.sellalin.jmsenduserapp.R.layout.events_card_second_layout);
            sKeys.put("layout/events_fragment_0", com.sellalin.jmsenduserapp.R.layout.events_fragment);
            sKeys.put("layout/events_parking_fragment_0", com.sellalin.jmsenduserapp.R.layout.events_parking_fragment);
            sKeys.put("layout/extended_signup_fragment_0", com.sellalin.jmsenduserapp.R.layout.extended_signup_fragment);
            sKeys.put("layout/extended_signup_parking_card_0", com.sellalin.jmsenduserapp.R.layout.extended_signup_parking_card);
            sKeys.put("layout/favourites_fragment_0", com.sellalin.jmsenduserapp.R.layout.favourites_fragment);
            sKeys.put("layout/filter_parking_view_0", com.sellalin.jmsenduserapp.R.layout.filter_parking_view);
            sKeys.put("layout/graph_fragment_0", com.sellalin.jmsenduserapp.R.layout.graph_fragment);
            sKeys.put("layout/handicap_card_0", com.sellalin.jmsenduserapp.R.layout.handicap_card);
            sKeys.put("layout/history_seasonal_card_fragment_0", com.sellalin.jmsenduserapp.R.layout.history_seasonal_card_fragment);
            sKeys.put("layout/history_seasonal_fragment_0", com.sellalin.jmsenduserapp.R.layout.history_seasonal_fragment);
            sKeys.put("layout/how_to_prebooking_fragment_0", com.sellalin.jmsenduserapp.R.layout.how_to_prebooking_fragment);
            sKeys.put("layout/import_lpr_fragment_0", com.sellalin.jmsenduserapp.R.layout.import_lpr_fragment);
            sKeys.put("layout/insert_password_fragment_0", com.sellalin.jmsenduserapp.R.layout.insert_password_fragment);
            // The last key whose layout is in the first block; getDataBinder resolves
            // R.layout.jms_standard_dialog_fragment to 50 in its own switch.
            sKeys.put("layout/jms_standard_dialog_fragment_0", com.sellalin.jmsenduserapp.R.layout.jms_standard_dialog_fragment);
            // From this key on, the layouts resolve to local ids of 51 or more and are built by
            // the helper methods.
            sKeys.put("layout/jp_parking_sliding_section_0", com.sellalin.jmsenduserapp.R.layout.jp_parking_sliding_section);
            sKeys.put("layout/license_plate_card_item_0", com.sellalin.jmsenduserapp.R.layout.license_plate_card_item);
            sKeys.put("layout/license_plate_header_0", com.sellalin.jmsenduserapp.R.layout.license_plate_header);
            sKeys.put("layout/license_plates_fragment_0", com.sellalin.jmsenduserapp.R.layout.license_plates_fragment);
            sKeys.put("layout/loading_activity_0", com.sellalin.jmsenduserapp.R.layout.loading_activity);
            sKeys.put("layout/location_card_0", com.sellalin.jmsenduserapp.R.layout.location_card);
            sKeys.put("layout/location_suggestion_fragment_0", com.sellalin.jmsenduserapp.R.layout.location_suggestion_fragment);
            sKeys.put("layout/login_fragment_0", com.sellalin.jmsenduserapp.R.layout.login_fragment);
            sKeys.put("layout/manage_lost_ticket_fragment_0", com.sellalin.jmsenduserapp.R.layout.manage_lost_ticket_fragment);
            sKeys.put("layout/map_fragment_0", com.sellalin.jmsenduserapp.R.layout.map_fragment);
            // "layout/marker_0" yields R.layout.marker, local id 61, bound as MarkerBindingImpl by
            // internalGetViewDataBinding1.
            sKeys.put("layout/marker_0", com.sellalin.jmsenduserapp.R.layout.marker);
            sKeys.put("layout/marketing_experience_fragment_0", com.sellalin.jmsenduserapp.R.layout.marketing_experience_fragment);
            sKeys.put("layout/menu_item_highlighted_row_0", com.sellalin.jmsenduserapp.R.layout.menu_item_highlighted_row);
            sKeys.put("layout/menu_item_row_0", com.sellalin.jmsenduserapp.R.layout.menu_item_row);
            sKeys.put("layout/parking_card_0", com.sellalin.jmsenduserapp.R.layout.parking_card);
            sKeys.put("layout/parking_detail_actions_menu_layout_0", com.sellalin.jmsenduserapp.R.layout.parking_detail_actions_menu_layout);
            sKeys.put("layout/parking_detail_layout_0", com.sellalin.jmsenduserapp.R.layout.parking_detail_layout);
            sKeys.put("layout/parking_header_pending_0", com.sellalin.jmsenduserapp.R.layout.parking_header_pending);
            sKeys.put("layout/parking_session_fragment_0", com.sellalin.jmsenduserapp.R.layout.parking_session_fragment);
            // The key keeps the layout's own _1 before the _0 suffix; dropping either part makes
            // getLayoutId return 0.
            sKeys.put("layout/pass_card_header_1_0", com.sellalin.jmsenduserapp.R.layout.pass_card_header_1);
            sKeys.put("layout/pass_card_header_2_0", com.sellalin.jmsenduserapp.R.layout.pass_card_header_2);
            sKeys.put("layout/pass_card_holostripe_0", com.sellalin.jmsenduserapp.R.layout.pass_card_holostripe);
            sKeys.put("layout/pass_card_info_section_0", com.sellalin.jmsenduserapp.R.layout.pass_card_info_section);
            sKeys.put("layout/pass_card_parking_section_0", com.sellalin.jmsenduserapp.R.layout.pass_card_parking_section);
            sKeys.put("layout/pass_card_timer_and_cost_section_0", com.sellalin.jmsenduserapp.R.layout.pass_card_timer_and_cost_section);
            sKeys.put("layout/pass_card_use_button_0", com.sellalin.jmsenduserapp.R.layout.pass_card_use_button);
            sKeys.put("layout/pass_lpn_card_0", com.sellalin.jmsenduserapp.R.layout.pass_lpn_card);
            sKeys.put("layout/pass_synchronizing_section_0", com.sellalin.jmsenduserapp.R.layout.pass_synchronizing_section);
            // "layout/passes_actions_menu_0" maps to R.layout.passes_actions_menu, which becomes
            // local id 79 in the middle block.
            sKeys.put("layout/passes_actions_menu_0", com.sellalin.jmsenduserapp.R.layout.passes_actions_menu);
            sKeys.put("layout/passes_fragment_0", com.sellalin.jmsenduserapp.R.layout.passes_fragment);
            sKeys.put("layout/password_field_0", com.sellalin.jmsenduserapp.R.layout.password_field);
            sKeys.put("layout/password_manager_view_0", com.sellalin.jmsenduserapp.R.layout.password_manager_view);
            sKeys.put("layout/pay_with_jp_switch_0", com.sellalin.jmsenduserapp.R.layout.pay_with_jp_switch);
            sKeys.put("layout/payment_detail_dialog_0", com.sellalin.jmsenduserapp.R.layout.payment_detail_dialog);
            sKeys.put("layout/payment_option_card_0", com.sellalin.jmsenduserapp.R.layout.payment_option_card);
            sKeys.put("layout/payment_options_fragment_0", com.sellalin.jmsenduserapp.R.layout.payment_options_fragment);
            sKeys.put("layout/pending_seasonal_card_0", com.sellalin.jmsenduserapp.R.layout.pending_seasonal_card);
            sKeys.put("layout/pending_seasonal_fragment_0", com.sellalin.jmsenduserapp.R.layout.pending_seasonal_fragment);
            sKeys.put("layout/populated_parking_header_0", com.sellalin.jmsenduserapp.R.layout.populated_parking_header);
            sKeys.put("layout/pre_booking_events_0", com.sellalin.jmsenduserapp.R.layout.pre_booking_events);
            sKeys.put("layout/pre_booking_events_show_more_0", com.sellalin.jmsenduserapp.R.layout.pre_booking_events_show_more);
            sKeys.put("layout/pre_booking_map_form_0", com.sellalin.jmsenduserapp.R.layout.pre_booking_map_form);
            sKeys.put("layout/receipt_mail_configuration_0", com.sellalin.jmsenduserapp.R.layout.receipt_mail_configuration);
            sKeys.put("layout/recurring_edit_card_0", com.sellalin.jmsenduserapp.R.layout.recurring_edit_card);
            sKeys.put("layout/recurring_edit_fragment_0", com.sellalin.jmsenduserapp.R.layout.recurring_edit_fragment);
            sKeys.put("layout/recurring_management_card_0", com.sellalin.jmsenduserapp.R.layout.recurring_management_card);
            sKeys.put("layout/recurring_management_fragment_0", com.sellalin.jmsenduserapp.R.layout.recurring_management_fragment);
            sKeys.put("layout/region_card_item_0", com.sellalin.jmsenduserapp.R.layout.region_card_item);
            sKeys.put("layout/region_fragment_0", com.sellalin.jmsenduserapp.R.layout.region_fragment);
            sKeys.put("layout/scan_pass_fragment_0", com.sellalin.jmsenduserapp.R.layout.scan_pass_fragment);
            // First key in the third block: R.layout.seasonal_card becomes local id 101 and is
            // built by internalGetViewDataBinding2.
            sKeys.put("layout/seasonal_card_0", com.sellalin.jmsenduserapp.R.layout.seasonal_card);
            sKeys.put("layout/seasonal_detail_auto_recharge_section_0", com.sellalin.jmsenduserapp.R.layout.seasonal_detail_auto_recharge_section);
            sKeys.put("layout/seasonal_detail_fragment_0", com.sellalin.jmsenduserapp.R.layout.seasonal_detail_fragment);
            sKeys.put("layout/seasonal_detail_renew_settings_section_0", com.sellalin.jmsenduserapp.R.layout.seasonal_detail_renew_settings_section);
            sKeys.put("layout/seasonal_details_actions_menu_layout_0", com.sellalin.jmsenduserapp.R.layout.seasonal_details_actions_menu_layout);
            sKeys.put("layout/seasonal_error_parkings_list_fragment_0", com.sellalin.jmsenduserapp.R.layout.seasonal_error_parkings_list_fragment);
            sKeys.put("layout/seasonal_fragment_0", com.sellalin.jmsenduserapp.R.layout.seasonal_fragment);
            sKeys.put("layout/seasonal_import_from_email_0", com.sellalin.jmsenduserapp.R.layout.seasonal_import_from_email);
            sKeys.put("layout/seasonal_info_section_0", com.sellalin.jmsenduserapp.R.layout.seasonal_info_section);
            sKeys.put("layout/seasonal_media_types_0", com.sellalin.jmsenduserapp.R.layout.seasonal_media_types);
            sKeys.put("layout/seasonal_multisite_section_0", com.sellalin.jmsenduserapp.R.layout.seasonal_multisite_section);
            sKeys.put("layout/seasonal_parking_card_0", com.sellalin.jmsenduserapp.R.layout.seasonal_parking_card);
            sKeys.put("layout/seasonal_parkings_fragment_0", com.sellalin.jmsenduserapp.R.layout.seasonal_parkings_fragment);
            sKeys.put("layout/seasonal_renew_button_0", com.sellalin.jmsenduserapp.R.layout.seasonal_renew_button);
            // seasonal_site and the next key, seasonals_actions_menu_layout, resolve to 115 and
            // 116, both in the third block.
            sKeys.put("layout/seasonal_site_0", com.sellalin.jmsenduserapp.R.layout.seasonal_site);
            sKeys.put("layout/seasonals_actions_menu_layout_0", com.sellalin.jmsenduserapp.R.layout.seasonals_actions_menu_layout);
            sKeys.put("layout/section_seasonal_account_reference_0", com.sellalin.jmsenduserapp.R.layout.section_seasonal_account_reference);
            sKeys.put("layout/select_address_card_0", com.sellalin.jmsenduserapp.R.layout.select_address_card);
            sKeys.put("layout/select_address_fragment_0", com.sellalin.jmsenduserapp.R.layout.select_address_fragment);
            sKeys.put("layout/settings_special_group_fragment_0", com.sellalin.jmsenduserapp.R.layout.settings_special_group_fragment);
            sKeys.put("layout/setup_email_fragment_0", com.sellalin.jmsenduserapp.R.layout.setup_email_fragment);
            sKeys.put("layout/setup_password_fragment_0", com.sellalin.jmsenduserapp.R.layout.setup_password_fragment);
            sKeys.put("layout/setup_phone_number_fragment_0", com.sellalin.jmsenduserapp.R.layout.setup_phone_number_fragment);
            sKeys.put("layout/setup_pin_fragment_0", com.sellalin.jmsenduserapp.R.layout.setup_pin_fragment);
            sKeys.put("layout/setup_server_fragment_0", com.sellalin.jmsenduserapp.R.layout.setup_server_fragment);
            sKeys.put("layout/special_group_card_0", com.sellalin.jmsenduserapp.R.layout.special_group_card);
            sKeys.put("layout/special_group_enroll_list_fragment_0", com.sellalin.jmsenduserapp.R.layout.special_group_enroll_list_fragment);
            sKeys.put("layout/special_group_request_made_card_0", com.sellalin.jmsenduserapp.R.layout.special_group_request_made_card);
            sKeys.put("layout/special_groups_enroll_0", com.sellalin.jmsenduserapp.R.layout.special_groups_enroll);
            sKeys.put("layout/stats_card_0", com.sellalin.jmsenduserapp.R.layout.stats_card);
            sKeys.put("layout/status_card_0", com.sellalin.jmsenduserapp.R.layout.status_card);
            sKeys.put("layout/terms_and_condition_row_0", com.sellalin.jmsenduserapp.R.layout.terms_and_condition_row);
            sKeys.put("layout/terms_condition_agreements_0", com.sellalin.jmsenduserapp.R.layout.terms_condition_agreements);
            sKeys.put("layout/ticket_booking_section_0", com.sellalin.jmsenduserapp.R.layout.ticket_booking_section);
            sKeys.put("layout/ticket_card_0", com.sellalin.jmsenduserapp.R.layout.ticket_card);
            sKeys.put("layout/ticket_card_booking_info_0", com.sellalin.jmsenduserapp.R.layout.ticket_card_booking_info);
            sKeys.put("layout/ticket_detail_fragment_0", com.sellalin.jmsenduserapp.R.layout.ticket_detail_fragment);
            sKeys.put("layout/ticket_details_actions_menu_layout_0", com.sellalin.jmsenduserapp.R.layout.ticket_details_actions_menu_layout);
            sKeys.put("layout/ticket_history_item_0", com.sellalin.jmsenduserapp.R.layout.ticket_history_item);
            sKeys.put("layout/ticket_media_types_0", com.sellalin.jmsenduserapp.R.layout.ticket_media_types);
            sKeys.put("layout/ticket_pay_button_0", com.sellalin.jmsenduserapp.R.layout.ticket_pay_button);
            sKeys.put("layout/ticket_swappable_card_0", com.sellalin.jmsenduserapp.R.layout.ticket_swappable_card);
            sKeys.put("layout/verify_phone_number_fragment_0", com.sellalin.jmsenduserapp.R.layout.verify_phone_number_fragment);
            sKeys.put("layout/voucher_card_0", com.sellalin.jmsenduserapp.R.layout.voucher_card);
            // voucher_swappable_card resolves to 145 and the next key to 146; both are handled by
            // internalGetViewDataBinding2.
            sKeys.put("layout/voucher_swappable_card_0", com.sellalin.jmsenduserapp.R.layout.voucher_swappable_card);
            sKeys.put("layout/vouchers_selection_fragment_0", com.sellalin.jmsenduserapp.R.layout.vouchers_selection_fragment);
            sKeys.put("layout/warning_not_logged_in_0", com.sellalin.jmsenduserapp.R.layout.warning_not_logged_in);
            // The 148th key, matching the capacity given to this map and the highest local id,
            // 148.
            sKeys.put("layout/where_to_park_fragment_0", com.sellalin.jmsenduserapp.R.layout.where_to_park_fragment);
        }
    }
}
