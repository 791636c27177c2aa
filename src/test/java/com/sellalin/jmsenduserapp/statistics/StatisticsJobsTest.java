package com.sellalin.jmsenduserapp.statistics;

import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.view.GraphActivity;
import com.sellalin.jmsenduserapp.statistics.view.GraphFragment;
import com.sellalin.jmsenduserapp.statistics.view.StatisticsActivity;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The statistics overview and its week/month/year charts, against the stand-in's paid tickets. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();

    /** A ticket at site-1 entered 30 minutes ago and paid on the stand-in: 2.50 EUR. */
    private void paidTicket() {
        // The creation time is set 30 minutes in the past, so the overview's time card is expected
        // to read 30 minutes.
        String id = JWServicesFactory.Parking.INSTANCE.getTicketService().createTransientCard(new CreateTransientCard() {
            public int getCreationDateGmtInMillis() { return 0; }
            public Long getCreationDate() { return System.currentTimeMillis() - 30 * 60_000L; }
            public String getInstallationCode() { return "IC0001"; }
            public String getTicketIdentifier() { return "T-7"; }
            public String getMediaType() { return "BARCODE"; }
            public String getReference() { return "R-7"; }
            public Integer getTimeToExitInMinutes() { return 15; }
            public byte[] getBinaryData() { return new byte[]{7}; }
        }).blockingGet().item.getJWTicketId();
        String url = JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl();
        // The last path segment of the payment URL is the object id that markPaid takes. For
        // example, a URL ending in /abc gives abc.
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
    }

    private static String number(Activity activity, int card) {
        // Every card layout holds its own R.id.number, so the search starts inside the given card
        // to read that card's figure and not another card's.
        return ((TextView) activity.findViewById(card).findViewById(R.id.number)).getText().toString();
    }

    /**
     * Searches depth-first and returns true at the first TextView whose text equals the given
     * string. contentEquals compares the characters of any CharSequence, including styled text.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void overviewTotalsThePaidParkingAndACardOpensItsCharts() {
        paidTicket();
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        idle();
        // The stay is 30 minutes, from entry 30 minutes ago to now.
        assertEquals("30", number(activity, R.id.card_time)); // minutes
        assertEquals("2.50", number(activity, R.id.card_money));
        assertEquals("1", number(activity, R.id.card_parking_count));
        activity.findViewById(R.id.card_money).performClick();
        Intent charts = shadowOf(activity).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), charts.getComponent().getClassName());
        // Clicking the money card is expected to pass StatsType.MONEY to the chart screen.
        assertEquals(StatsType.MONEY, charts.getSerializableExtra(GraphActivity.STATS_TYPE_EXTRA));
    }

    @Test
    public void weekMonthAndYearChartsShowThePaidParking() {
        paidTicket();
        List<Fragment> pages = charts(StatsType.MONEY);
        // Three pages are expected, one each for week, month and year.
        assertEquals(3, pages.size());
        for (Fragment page : pages) assertTrue(page instanceof GraphFragment && shows(page.getView(), "2.50"));
    }

    private static String utc(long millis) {
        // Formats an instant as ISO-8601 in UTC with milliseconds and a trailing Z. The time zone
        // is set explicitly so the result does not depend on the machine's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Nobody logged in, and a ticket closed on the phone alone: entered 30 minutes ago, 2.50 in the given currency. */
    private void guestWithAClosedTicket(String currency) throws Exception {
        // The existing note holds that the guest's currency is USD, which is what makes USD
        // tickets count without conversion in the tests below.
        session.app.getSettings().setUser(null, session.app); // the guest's currency is the device's: USD
        long now = System.currentTimeMillis();
        DBTransientCard card = new DBTransientCard("guest-closed");
        card.setType(DBTransientCard.Type.TRANSIENT_CARD);
        card.setParkingInstallationCode("IC0001");
        DBTicketStatus status = new DBTicketStatus();
        status.setId("guest-closed-status");
        status.setStatus(DBStatus.CONSUMED);
        // The entry is 30 minutes before the exit, so the stay comes out as 30 minutes.
        status.setEntryDate(utc(now - 30 * 60_000L), 0);
        status.setExitDate(utc(now), 0);
        status.setPaymentDate(utc(now), 0);
        // 2.5 is expected to be shown as "2.50".
        status.setAmountValue(2.5);
        status.setAmountCurrency(currency);
        card.setTicketStatus(status);
        // The card has a fixed id, so inserting it again replaces it rather than adding a second
        // ticket.
        DAOFactoryProxy.INSTANCE.getTransientCardDAO(session.app).insertOrUpdate(card);
    }

    @Test
    public void aGuestsOverviewTotalsTheTicketsClosedOnThePhone() throws Exception {
        guestWithAClosedTicket("USD");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        idle();
        assertEquals("30", number(activity, R.id.card_time));
        assertEquals("2.50", number(activity, R.id.card_money));
        assertEquals("1", number(activity, R.id.card_parking_count));
        // The ticket's currency equals the guest's currency, so no approximation warning is
        // expected.
        assertEquals(View.GONE, activity.findViewById(R.id.card_money).findViewById(R.id.warningLabel).getVisibility());
        assertTrue(!activity.findViewById(R.id.swipeContainer).isEnabled()); // nothing to refresh from
    }

    private List<Fragment> charts(StatsType type) {
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, new Intent(session.app, GraphActivity.class)
                .putExtra(GraphActivity.STATS_TYPE_EXTRA, type)).setup().get();
        idle();
        // All fragments the chart screen has added are returned, which the tests expect to be its
        // week, month and year pages.
        return activity.getSupportFragmentManager().getFragments();
    }

    @Test
    public void aGuestsChartsShowTheTicketClosedOnThePhone() throws Exception {
        guestWithAClosedTicket("USD");
        for (Fragment page : charts(StatsType.MONEY)) {
            assertTrue(shows(page.getView(), "2.50"));
            // The sad face stays hidden when there is a closed ticket to chart.
            assertEquals(View.GONE, page.getView().findViewById(R.id.sadFace).getVisibility());
        }
    }

    /** The figure a chart page shows beside one of its column labels. */
    private static String beside(Fragment page, String label) {
        // Finds the view showing the label. The figure is taken from the next child of the same
        // parent, so this relies on each value sitting directly after its label.
        View shown = withText(page.getView(), label);
        ViewGroup columns = (ViewGroup) shown.getParent();
        return ((TextView) columns.getChildAt(columns.indexOfChild(shown) + 1)).getText().toString();
    }

    @Test
    public void aGuestsTimeChartsShowTheStayInMinutes() throws Exception {
        guestWithAClosedTicket("USD");
        for (Fragment page : charts(StatsType.TIME)) {
            String minutes = JWLocalizer.get(R.string.statistics_minutes, page.getActivity());
            // Labels are uppercased to match the text the page shows. Total and maximum are both
            // 30 because there is a single 30-minute stay.
            assertEquals("30", beside(page, JWLocalizer.get(R.string.statistics_time_total, page.getActivity(), minutes).toUpperCase()));
            assertEquals("30", beside(page, JWLocalizer.get(R.string.statistics_time_max, page.getActivity(), minutes).toUpperCase()));
        }
    }

    @Test
    public void moneyChartsShowTheServersAverage() {
        paidTicket();
        // A paid ticket and a server booking, both 2.50, give an average of (2.50 + 2.50) / 2 =
        // 2.50.
        session.bookOnServer(System.currentTimeMillis()); // 2.50 as well
        for (Fragment page : charts(StatsType.MONEY)) {
            assertEquals("2.50", beside(page, JWLocalizer.get(R.string.statistics_money_average, page.getActivity()).toUpperCase()));
        }
    }

    @Test
    public void aGuestWithNothingClosedGetsNoChartButASadFace() {
        session.app.getSettings().setUser(null, session.app);
        // With no user and no closed tickets, every page is expected to show the sad face instead
        // of a chart.
        for (Fragment page : charts(StatsType.MONEY)) assertEquals(View.VISIBLE, page.getView().findViewById(R.id.sadFace).getVisibility());
    }

    @Test
    public void aGuestTicketInACurrencyWithoutARateMarksTheMoneyTotalApproximated() throws Exception {
        // EUR differs from the guest's USD, and this test expects no rate for it, so the money
        // total is marked as approximated.
        guestWithAClosedTicket("EUR");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        idle();
        View warning = activity.findViewById(R.id.card_money).findViewById(R.id.warningLabel);
        assertEquals(View.VISIBLE, warning.getVisibility());
        warning.performClick();
        // getLatestDialog() gives the dialog most recently shown, here the one the warning click
        // opened. android.R.id.message is the platform's message view in that dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(JWLocalizer.get(R.string.statistics_approximated, activity), message.getText().toString());
    }
}
