/*
 * Checks how a transient card stored while nobody was logged in is handled around log-in.
 * storeGuestTicket writes one active, unsynchronized BLE card through the app's DAO.
 * fetchPassesAnswering runs FetchActivePassesActivity, checks the singular bind question and
 * presses the given button. stored reads the card back by its database id. The tests check that
 * accepting puts the card on the server under the user, that declining leaves it unbound and off
 * the server, that a clashing guest card is not usable and stays unsynchronized after log-out, and
 * that the account's bind row reports no cards.
 */
package com.sellalin.jmsenduserapp.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.firstsetup.view.FetchActivePassesActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.settings.view.AccountSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.LogoutRequestActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.utils.Screens;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A ticket a gate gave while nobody was logged in, offered to the account once the passes are fetched after log-in. */
@RunWith(RobolectricTestRunner.class)
public class GuestTicketsTest {
    /**
     * Provides session.app and the logged-in session.user that the accept test compares against.
     */
    @Rule
    public final StandInSession session = new StandInSession();

    /** The ticket a gate of the Central Station Garage gave the guest, stored as the app stores it. */
    private void storeGuestTicket() throws Exception {
        // "guest-1" is the database id that stored() and the detail screen's pass_id use to find
        // this card again.
        DBTransientCard card = new DBTransientCard("guest-1");
        card.setType(DBTransientCard.Type.TRANSIENT_CARD);
        card.setMediaType(DBTransientCard.MediaType.BLE_PASS);
        card.setParkingInstallationCode("IC0001");
        card.setIdentifier("0042");
        card.setReference("R-0042");
        // Starts unsynchronized; the accept test expects SYNCHRONIZED afterwards, while the
        // log-out test expects it unchanged.
        card.setSyncStatus(DBTransientCard.SyncStatus.NOT_SYNCHRONIZED);
        DBTicketStatus status = new DBTicketStatus();
        status.setId("guest-1-status");
        status.setStatus(DBStatus.ACTIVE);
        status.setCreationDate("2030-01-01T08:00:00.000Z", 60);
        status.setEntryDate("2030-01-01T08:00:00.000Z", 60);
        card.setTicketStatus(status);
        DAOFactoryProxy.INSTANCE.getTransientCardDAO(session.app).insertOrUpdate(card);
    }

    /** Stores the guest's ticket, fetches the passes as after log-in and answers the question with the given button. */
    private Activity fetchPassesAnswering(int button) throws Exception {
        storeGuestTicket();
        // Built after the card is stored, so the fetch finds it; the idle lets the question dialog
        // appear.
        Activity fetch = Robolectric.buildActivity(FetchActivePassesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = ask.findViewById(android.R.id.message);
        // The singular message is formatted with a count of 1, matching the one stored card.
        assertEquals(JWLocalizer.get(R.string.user_settings_bindGuestTransientCardsDialog_singular, fetch, 1), message.getText().toString());
        ask.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fetch.isFinishing()); // log-in goes on whatever the answer
        // Either answer ends with RESULT_OK for whoever started the fetch.
        assertEquals(Activity.RESULT_OK, shadowOf(fetch).getResultCode());
        return fetch;
    }

    private DBTransientCard stored() throws Exception {
        // Looked up by database id rather than server id, since a declined card never reaches the
        // server.
        return DAOFactoryProxy.INSTANCE.getTransientCardDAO(session.app).get("guest-1", DBTransientCardDao.DBTransientCardIdType.DB);
    }

    @Test
    public void anAcceptedGuestTicketIsSentToTheServerAndBecomesTheUsers() throws Exception {
        fetchPassesAnswering(DialogInterface.BUTTON_POSITIVE);
        // The first page of active cards on the server must hold only the accepted card,
        // recognised by its identifier "0042".
        TransientCardDTO[] onServer = JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1).blockingGet().page.items;
        assertEquals(1, onServer.length);
        assertEquals("0042", onServer[0].getIdentifier());
        assertEquals(session.user.getUserId(), stored().getUserId());
        assertEquals(DBTransientCard.SyncStatus.SYNCHRONIZED, stored().getSyncStatus());
    }

    @Test
    public void aDeclinedGuestTicketStaysTheGuestsAndOffTheServer() throws Exception {
        fetchPassesAnswering(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1).blockingGet().page.items.length);
        assertNull(stored().getUserId());
    }

    @Test
    public void aGuestTicketWhereTheUserHasAnActiveTicketIsNotUsableUntilLogOut() throws Exception {
        storeGuestTicket();
        // Gives the user an active ticket at site-1 before the fetch runs, which makes the guest
        // ticket unusable.
        JWServicesFactory.Parking.INSTANCE.getTicketService().importTicketsLpr("AB123CD", "site-1").blockingGet(); // the driver's own ticket there
        Robolectric.buildActivity(FetchActivePassesActivity.class).setup(); // the passes fetched after log-in
        ShadowLooper.idleMainLooper();
        Activity detail = Robolectric.buildActivity(TicketDetailActivity.class, new Intent().putExtra("pass_id", "guest-1")).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.withText(detail, JWLocalizer.get(R.string.ticket_warning_message_notUsable, detail)));
        // Logging out must leave the guest card NOT_SYNCHRONIZED.
        Robolectric.buildActivity(LogoutRequestActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(DBTransientCard.SyncStatus.NOT_SYNCHRONIZED, stored().getSyncStatus());
    }

    @Test
    public void theAccountsBindRowSaysSoWhenTheGuestHasNoTicket() {
        // No guest card is stored in this test, so the dialog shows the no-cards message formatted
        // with 0.
        Activity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        account.findViewById(R.id.bind_guest_transient_cards_row).performClick();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(JWLocalizer.get(R.string.user_settings_noGuestTransientCardsDialog, account, 0), message.getText().toString());
    }
}
