/*
 * Drives the ticket-details actions menu through data binding. Each of the three actions (history,
 * dispose and restore) is offered according to the TransientCard passed to setTicket. Clicks go to
 * a Listener, which first closes the menu and then runs the action. setTicket must come before
 * binding reads any getter that uses the ticket, since those getters dereference it. setTicket
 * also re-notifies the affected bindable properties, so views refresh when the ticket changes.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class TicketDetailsActionsMenuViewModel extends BaseObservable {

    private final Context context;
    /**
     * Source of every availability check; setTicket replaces it as a whole.
     */
    private TransientCard ticket;
    private Listener listener;

    public TicketDetailsActionsMenuViewModel(Context context) {
        this.context = context;
    }

    public void setTicket(TransientCard ticket) {
        this.ticket = ticket;
        // Generated data binding property ids
        notifyPropertyChanged(BR.available);
        notifyPropertyChanged(BR.historyAvailable);
        notifyPropertyChanged(BR.disposeAvailable);
        notifyPropertyChanged(BR.restorableAvailable);
        notifyPropertyChanged(BR.fabButtonVisible);
    }

    @Bindable
    public boolean isFabButtonVisible() {
        // Same rule as isAvailable: the button shows when any of the three actions applies.
        return isHistoryAvailable() || isDisposeAvailable() || isRestorableAvailable();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Bindable
    public boolean isAvailable() {
        return isHistoryAvailable() || isDisposeAvailable() || isRestorableAvailable();
    }

    @Bindable
    public boolean isHistoryAvailable() {
        // History needs the ticket's jwTicketId; a ticket without one offers no history.
        return ticket.getJwTicketId() != null;
    }

    @Bindable
    public boolean isRestorableAvailable() {
        return ticket.getRestorable();
    }

    @Bindable
    public String getHistoryButtonLabel() {
        return JWLocalizer.get(R.string.ticket_menu_history, context);
    }

    @Bindable
    public String getRestorableButtonLabel() {
        return JWLocalizer.get(R.string.ticket_menu_restore, context);
    }

    public void onHistoryButtonClicked() {
        // Only the history action is tracked; dispose and restore clicks send no Tracker event.
        Tracker.track(TrackerAction.TICKET_HISTORY);
        if (listener != null) {
            listener.onCloseMenu();
            listener.onShowHistory();
        }
    }

    @Bindable
    public boolean isDisposeAvailable() {
        Status status = ticket.getTicketStatus().getStatus();

        // Dispose and restore exclude each other. A restorable ticket never offers dispose;
        // otherwise dispose needs status NOT_ACTIVE, ACTIVE or PAID. For example, a non-restorable
        // PAID ticket shows dispose, and a restorable one shows restore instead.
        return !ticket.getRestorable() &&
                (status == Status.NOT_ACTIVE ||
                        status == Status.ACTIVE ||
                        status == Status.PAID
                );
    }

    @Bindable
    public String getDisposeButtonLabel() {
        return JWLocalizer.get(R.string.ticket_menu_dispose, context);
    }

    public void onDisposeButtonClicked() {
        if (listener != null) {
            listener.onCloseMenu();
            listener.onDispose();
        }
    }

    public void onRestorableButtonClicked() {
        if (listener != null) {
            listener.onCloseMenu();
            listener.onRestore();
        }
    }

    @Bindable
    public int getDefaultButtonColor() {
        return WLColors.lighten(WLColors.Type.primaryDark.get(), 0.25);
    }

    @Bindable
    public int getDefaultButtonPressedColor() {
        return getButtonPressedColor(getDefaultButtonColor());
    }

    private int getButtonPressedColor(int color) {
        return WLColors.darken(color, 0.5);
    }


    public interface Listener {
        void onDispose();

        void onRestore();

        void onShowHistory();

        void onCloseMenu();
    }
}
