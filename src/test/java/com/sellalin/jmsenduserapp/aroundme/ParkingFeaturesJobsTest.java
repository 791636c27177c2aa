package com.sellalin.jmsenduserapp.aroundme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.events.view.EventsActivity;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The parking features' jobs, each from the activity the app starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeaturesJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();
    private final Settings settings = session.app.getSettings();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesListsTheParkingsMarkedOnTheServer() {
        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().addRemoveFromFavourites(new com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest("site-1")).blockingGet();
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void autopilotSwitchTurnsAutomaticPaymentOnAtTheServer() {
        AutopilotActivity activity = Robolectric.buildActivity(AutopilotActivity.class).setup().get();
        idle();
        JMSSwitch autopilot = find(activity.getWindow().getDecorView(), JMSSwitch.class);
        autopilot.setPressed(true);
        autopilot.setChecked(true);
        idle();
        assertTrue(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getAutoPaymentEnabled());
        assertTrue(settings.getUser().isAutoPaymentEnabled());
    }

    @Test
    public void eventsListsTheServersEvents() {
        Intent intent = new Intent(session.app, EventsActivity.class)
                .putExtra(EventsActivity.KEY_FILTERS, new SetFiltersSearchEvents()).putExtra(EventsActivity.KEY_LOCATION, "Milan");
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        idle();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount()); // the header and the seed's one event
        assertEquals(2, list.getAdapter().getItemViewType(1)); // an event row, not the empty one
    }
}
