package com.sellalin.jmsenduserapp.loginsignup;

import android.content.Context;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.common.TransientCardUtilsKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.brivemex.common.tracking.JWTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Right after the user has logged in, binds the tracking history to the logged user and,
 * if there are bindable guest transient cards, asks the user for binding them.
 * onDone() is called once there is nothing left to bind or the binding dialog has finished.
 */
public abstract class AskBindGuestTicketsBeforeOperation {

    /**
     * Without calling onDone() all the operation will remain stalled
     * @param user after the logged in (could be from any activity)
     * @param transientCardDao the dao for transient card
     * @param parkingDao the dao for parking
     * @param context the context of the current activity
     */
    protected AskBindGuestTicketsBeforeOperation(final User user, final DBTransientCardDao transientCardDao, final DBParkingDao parkingDao, final Context context) {
        // Can only work if there is a logged user
        if (user == null) {
            Timber.w("bindGuestTransientCardsToLoggedUser: user cannot be null");
            return;
        }

        // The tracking history is bound to the logged user before the guest cards are looked up,
        // and whether or not any card turns out to be bindable.
        JWTracker.getInstance().bindHistoryToLoggedUser();

        askToBingTheGuestTransientIfNeeded(context, transientCardDao, parkingDao, user);
    }

    private void askToBingTheGuestTransientIfNeeded(final Context context, final DBTransientCardDao transientCardDAO, final DBParkingDao parkingDAO, final User user) {
        // The lookup runs on the io scheduler and its result is delivered on the main thread. That
        // means onDone() always runs after this constructor has returned, never from inside it.
        TransientCardUtilsKt.getBindableGuestTransientCards(transientCardDAO, parkingDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TransientCard>>() {
                    @Override
                    public void accept(List<TransientCard> bindableGuestTransientCards) throws Exception {
                        // An empty list skips the dialog and completes the operation straight
                        // away.
                        if (bindableGuestTransientCards.isEmpty()) {
                            // No transient history to bind
                            onDone();
                        } else {
                            // Ask the user if he want bind his transient history (for a guest!)
                            askToBindGuestTransientCardsToLoggedUser(bindableGuestTransientCards, context, user, transientCardDAO, parkingDAO);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);

                        // Nothing can be bound, so the operation goes on
                        onDone();
                    }
                });
    }

    private void askToBindGuestTransientCardsToLoggedUser(List<TransientCard> guestTransientCards, Context context, User user, DBTransientCardDao transientCardDao, DBParkingDao parkingDao) {
        // onDone() is called only from this callback, once the binding dialog flow has finished,
        // whatever the user chose.
        BindGuestTransinetCardAlertProposerKt.askToBindGuestTransientCardsTo(guestTransientCards, context, user, transientCardDao, parkingDao, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onDone();
                return Unit.INSTANCE;
            }
        });
    }

    public abstract void onDone();
}
