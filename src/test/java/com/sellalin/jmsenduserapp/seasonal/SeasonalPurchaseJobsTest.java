package com.sellalin.jmsenduserapp.seasonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.databinding.SeasonalCardBinding;
import com.sellalin.jmsenduserapp.seasonal.adapter.PendingSeasonalsAdapter;
import com.sellalin.jmsenduserapp.seasonal.view.AskToBuyUploadsDocumentsActivity;
import com.sellalin.jmsenduserapp.seasonal.view.BuySeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.PaymentOptionsActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCardViewHolder;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalsFragment;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Buying, renewing, converting and asking for seasonals, each from the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class SeasonalPurchaseJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on top. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        idle();
    }

    static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The payment page the activity opened, paid or not, handed back as MobilePaymentActivity does. */
    static Intent payOnPage(Activity activity, StandInSession session, boolean paid) {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobilePaymentActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL);
        assertTrue(url.startsWith(session.backend.baseUrl() + "pay/"));
        if (paid) session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        shadowOf(activity).receiveResult(page, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, page);
        idle();
        return page;
    }

    private SeasonalDTO seasonal(String id) {
        return JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(id).blockingGet().item;
    }

    private String storedSeasonal() {
        String id = SeasonalJobsTest.paidSeasonal(session);
        Robolectric.buildActivity(SeasonalActivity.class).setup(); // the list stores the seasonal, as the detail screen needs
        idle();
        return id;
    }

    @Test
    public void renewalIsPaidOnThePaymentPage() throws Exception {
        String id = storedSeasonal();
        String validTo = seasonal(id).getStatus().getValidTo();
        PaymentOptionsActivity activity = Robolectric.buildActivity(PaymentOptionsActivity.class,
                new Intent(session.app, PaymentOptionsActivity.class).putExtra("pass_id", id)).setup().get();
        idle();
        row(activity, 1).itemView.findViewById(R.id.containerCard).performClick();
        idle();
        payOnPage(activity, session, true);
        assertTrue(seasonal(id).getStatus().getValidTo().compareTo(validTo) > 0);
        assertTrue(activity.isFinishing()); // once the renewed seasonal is stored
    }

    @Test
    public void autoRenewIsSetUpOnThePaymentPage() {
        String id = storedSeasonal();
        SeasonalDetailActivity detail = Robolectric.buildActivity(SeasonalDetailActivity.class,
                new Intent(session.app, SeasonalDetailActivity.class).putExtra("pass_id", id)).setup().get();
        idle();
        android.view.View autoRenew = detail.findViewById(R.id.switchRenewAutomatically);
        autoRenew.setPressed(true);
        autoRenew.performClick();
        idle();
        payOnPage(detail, session, true);
        assertTrue(seasonal(id).getRecurringPaymentSettings().isEnabled());
    }

    @Test
    public void aSeasonalIsBoughtOnThePaymentPage() {
        BuySeasonalActivity activity = Robolectric.buildActivity(BuySeasonalActivity.class,
                new Intent(session.app, BuySeasonalActivity.class).putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        row(activity, 0).itemView.findViewById(R.id.buttonBuy).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE); // the plates to enter with (the site reads plates)
        Intent page = payOnPage(activity, session, true);
        String id = page.getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals("Monthly pass", seasonal(id).getType().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeasonalDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void askingToBuyUploadsTheDocumentsAsked() throws Exception {
        BuySeasonalActivity buy = Robolectric.buildActivity(BuySeasonalActivity.class,
                new Intent(session.app, BuySeasonalActivity.class).putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        row(buy, 1).itemView.findViewById(R.id.buttonAskToBuy).performClick();
        AskToBuyUploadsDocumentsActivity activity = Robolectric.buildActivity(AskToBuyUploadsDocumentsActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup().get();
        idle();
        row(activity, 0).itemView.findViewById(R.id.button_continue).performClick();
        idle();
        shadowOf(session.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        press(DialogInterface.BUTTON_NEGATIVE); // from the phone's storage
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File document = new File(session.app.getFilesDir(), "identity.pdf");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write("%PDF-1.4".getBytes());
        }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        android.net.Uri picked = FileProvider.getUriForFile(session.app, session.app.getPackageName(), document);
        shadowOf(session.app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(document));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    private Activity pendingRequests() {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        ((SeasonalsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onPending();
        idle();
        return activity;
    }

    @Test
    public void anAcceptedRequestIsPaidOnThePaymentPage() {
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().askToBuySeasonal(new AskToBuySeasonalRequest("site-1", "st-2", null)).blockingGet();
        session.backend.answerRequests(true, null);
        Activity activity = pendingRequests();
        row(activity, 1).itemView.findViewById(R.id.buttonBuy).performClick();
        idle();
        String id = payOnPage(activity, session, true).getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals("Resident pass", seasonal(id).getType().getName());
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    @Test
    public void aPendingRequestIsDeleted() {
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().askToBuySeasonal(new AskToBuySeasonalRequest("site-1", "st-2", null)).blockingGet();
        Activity activity = pendingRequests();
        RecyclerView.ViewHolder card = row(activity, 1); // under the parking's header
        ((PendingSeasonalsAdapter.PendingSeasonalCardViewHolder) card).getBinding().getViewModel().deleteSingleSubscription(card.itemView);
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    @Test
    public void anImportedSeasonalIsConvertedToAJunglePass() {
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().importSeasonal("driver@example.com",
                Collections.singleton("site-2")).blockingGet();
        String id = JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items[0].getId();
        assertFalse(seasonal(id).isHasJpMediaType());
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        SeasonalCardBinding card = (SeasonalCardBinding) ((SeasonalCardViewHolder) row(activity, 0)).getBinding();
        card.getViewModel().getInfoSectionViewModel().getOnActionButtonClickListener().onClick(card.getRoot());
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(seasonal(id).isHasJpMediaType());
    }
}
