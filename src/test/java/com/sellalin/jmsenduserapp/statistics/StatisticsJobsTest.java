package com.sellalin.jmsenduserapp.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard;
import com.sellalin.jmsenduserapp.R;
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

import java.util.List;

/** The statistics overview and its week/month/year charts, against the stand-in's paid tickets. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();

    /** A ticket at site-1 entered 30 minutes ago and paid on the stand-in: 2.50 EUR. */
    private void paidTicket() {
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
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String number(Activity activity, int card) {
        return ((TextView) activity.findViewById(card).findViewById(R.id.number)).getText().toString();
    }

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
        assertEquals("30", number(activity, R.id.card_time)); // minutes
        assertEquals("2.50", number(activity, R.id.card_money));
        assertEquals("1", number(activity, R.id.card_parking_count));
        activity.findViewById(R.id.card_money).performClick();
        Intent charts = shadowOf(activity).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), charts.getComponent().getClassName());
        assertEquals(StatsType.MONEY, charts.getSerializableExtra(GraphActivity.STATS_TYPE_EXTRA));
    }

    @Test
    public void weekMonthAndYearChartsShowThePaidParking() {
        paidTicket();
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, new Intent(session.app, GraphActivity.class)
                .putExtra(GraphActivity.STATS_TYPE_EXTRA, StatsType.MONEY)).setup().get();
        idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        for (Fragment page : pages) assertTrue(page instanceof GraphFragment && shows(page.getView(), "2.50"));
    }
}
