/*
 * Shows the user's transient passes as a list, or an empty-state icon and message when there are
 * none, and runs a two-step tutorial over that list. The view model is built in onCreate with a
 * click handler that opens the ticket detail screen, and it owns the adapter that onCreateView
 * attaches to the RecyclerView. A fetch runs on onStart, onFarAway and when the tutorial stops,
 * and each one ends in transientFetched, which switches between list and empty state on the UI
 * thread. The fragment registers itself with JWSdkBle in onCreate and unregisters in onDestroy.
 * Opening and closing of the page are tracked as a pair tied by the stored trace.
 */
package com.sellalin.jmsenduserapp.lite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPUtils;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.lite.listener.LiteHistoryActionListener;
import com.sellalin.jmsenduserapp.lite.listener.TransientFetchCallback;
import com.sellalin.jmsenduserapp.lite.viewmodel.LiteHistoryViewModel;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.view.TicketCardViewHolder;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.JWSdkBle;

public class LiteHistoryFragment extends JMSGenericLiteFragment implements TransientFetchCallback {

    /**
     * Trace returned when the page became visible; kept so the close event can be linked to it,
     * and null while no open event is pending.
     */
    private Trace trace;
    private LiteHistoryViewModel viewModel;
    /**
     * Public so code outside the fragment can reach the list, and read by showCase1 to find the
     * first ticket card.
     */
    public RecyclerView recyclerView;
    private ImageView sadFaceIcon;
    private TextView noPassesMessage;

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the list each time the fragment starts, so passes changed while it was stopped
        // are picked up.
        fetchAllTransient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before onCreateView runs, because its adapter is attached
        // there.
        viewModel = new LiteHistoryViewModel(getActivity(), new LiteHistoryActionListener() {
            @Override
            public void onItemClickListener(TransientCard transientCard) {
                startDetailActivity(transientCard);
            }
        });
        // Registration lasts for the whole fragment lifetime and is undone in onDestroy, not in
        // onStop.
        JWSdkBle.getInstance().registerListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            trace = Tracker.track(TrackerAction.LITE_HISTORY_OPENED);
        }

        // Only a page that sent an open event sends a close event; clearing trace afterwards stops
        // a second hidden hint from sending the close twice.
        if (!isVisibleToUser && trace != null) {
            Tracker.track(TrackerAction.LITE_HISTORY_CLOSED, null, trace);
            trace = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.lite_history_fragment, container, false);

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManagerWrapper(getActivity());
        // Fixed size is declared, so adapter changes do not make the RecyclerView measure itself
        // again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(viewModel.getAdapter());

        sadFaceIcon = (ImageView) fragmentView.findViewById(R.id.sad_face_icon);
        noPassesMessage = (TextView) fragmentView.findViewById(R.id.no_passes_message);
        noPassesMessage.setText(JWLocalizer.get(R.string.lite_passes_noPasses, getActivity()));

        return fragmentView;
    }

    private void fetchAllTransient() {
        viewModel.fetchAllTransient(this);
    }

    private void startDetailActivity(TransientCard transientCard) {
        TicketDetailActivity.start(getActivity(),
                transientCard.getId(),
                false,
                LandingLiteActivity.class, TicketDetailActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JWSdkBle.getInstance().unregisterListener(this);
    }

    @Override
    public void onFarAway() {
        // Refetches after the parent's handling, so the list shows any pass status changed by the
        // event.
        super.onFarAway();
        fetchAllTransient();
    }

    @Override
    public void transientFetched() {

        // A count of exactly 1, not 0, means no passes here; any other count, 0 included, shows
        // the list. Both branches post to the UI thread, so the callback may arrive on another
        // thread.
        if (viewModel.getAdapter().getItemCount() == 1) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sadFaceIcon.setVisibility(View.VISIBLE);
                    noPassesMessage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            });
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sadFaceIcon.setVisibility(View.GONE);
                    noPassesMessage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void loadShowcase() {
        // The view model decides when the tutorial can run and is handed this fragment so it can
        // call back into it.
        viewModel.loadShowcase(this);
    }

    @Override
    public void startShowcase() {
        showCase1();
    }
    private void showCase1() {
        // Precondition: the row at adapter position 1 must already be laid out and hold a
        // TicketCardViewHolder, or the cast and getBinding below fail.
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(1);

        final TicketCard ticketCard = (TicketCard) ((TicketCardViewHolder) holder).getBinding().getRoot();

        // The highlight is sized to the card, 2 px shorter, with the card's own corner radius. The
        // gradient spans the fragment's full width and reaches 100 px below the card's height.
        final RectangularShowcaseDrawer rectangularShowcaseDrawer = new RectangularShowcaseDrawer(ticketCard.getWidth(), ticketCard.getHeight() - 2, getResources().getDimensionPixelOffset(R.dimen.pass_card_corner_radius));
        rectangularShowcaseDrawer.setGradientWidth(getView().getMeasuredWidth());
        rectangularShowcaseDrawer.setGradientHeight(ticketCard.getHeight() + 100);

        showCaseStep(R.layout.how_to_ticket_card, R.string.howTo_step5_message, ticketCard,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The next button moves on to the status step; skip ends the tutorial and
                        // refetches the list.
                        showCase2();
                    }
                })
                .showcaseDrawer(rectangularShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Up)
                .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopShowcase();
                    }
                })
                .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View dialogContentView) {
                        // Puts the balloon just below the highlighted card: a card at y=40 with
                        // height 200 gives a top margin of 240 px.
                        int topBaloonMargin = (int) (ticketCard.getY() + ticketCard.getHeight());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogContentView.findViewById(R.id.view_how_to_baloon).getLayoutParams();

                        params.topMargin = topBaloonMargin;
                    }
                }).build((JMSActivity) getActivity()).show();
    }
    private void showCase2() {
        final FillShowcaseDrawer fillShowcaseDrawer = new FillShowcaseDrawer();

        showCaseStep(R.layout.how_to_ticket_status, R.string.howTo_step6_message, recyclerView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The step can be dismissed after the fragment has left its activity, so a
                        // null activity ends the handler before anything else runs.
                        FragmentActivity currentActivity = getActivity();

                        if (currentActivity == null) {
                            return;
                        }

                        // Only the landing screen carries on into the around-me tutorial; on other
                        // hosts this step just ends.
                        if (currentActivity instanceof LandingLiteActivity) {
                            ((LandingLiteActivity) currentActivity).startAroundMeShowcase();
                        }

                        // Stopping is delayed 500 ms, so the refetch starts after the next
                        // tutorial has begun.
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopShowcase();
                            }
                        }, 500);

                    }
                })
                .showcaseDrawer(fillShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Down)
                .arrowMarginLeft(getActivity().getResources().getDimensionPixelOffset(R.dimen.how_to_status_layout_horizontal_margin)  //this is the start position of image
                        + (getActivity().getResources().getDimensionPixelOffset(R.dimen.how_to_icon_status_size) / 2)) //we add a half of image width to compute the position of the image's center
                .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View dialogContentView) {
                        //Set texts
                        ((JMSTextView) dialogContentView.findViewById(R.id.text_view_how_to_message_status_active)).setText(
                                JWLocalizer.get(R.string.howTo_step6_message_active, getActivity()));

                        ((JMSTextView) dialogContentView.findViewById(R.id.text_view_how_to_message_status_paid)).setText(
                                JWLocalizer.get(R.string.howTo_step6_message_paid, getActivity()));

                        ((JMSTextView) dialogContentView.findViewById(R.id.text_view_how_to_message_status_consumed)).setText(
                                JWLocalizer.get(R.string.howTo_step6_message_consumed, getActivity()));

                        ((JMSTextView) dialogContentView.findViewById(R.id.text_view_how_to_message_status_disposed)).setText(
                                JWLocalizer.get(R.string.howTo_step6_message_disposed, getActivity()));

                        //Set images
                        ((ImageView) dialogContentView.findViewById(R.id.image_view_how_to_status_active)).setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.ACTIVE));

                        ((ImageView) dialogContentView.findViewById(R.id.image_view_how_to_status_paid)).setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.PAID));

                        ((ImageView) dialogContentView.findViewById(R.id.image_view_how_to_status_consumed)).setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.CONSUMED));

                        ((ImageView) dialogContentView.findViewById(R.id.image_view_how_to_status_disposed)).setImageDrawable(BPUtils.getStateIconDrawable(getActivity(), Status.DISPOSED));
                    }
                }).build((JMSActivity) getActivity()).show();
    }

    /**
     * Ending the tutorial reloads the passes, which also brings the empty state or the list back
     * in line with the adapter count.
     */
    public void stopShowcase() {
        fetchAllTransient();
    }
}
