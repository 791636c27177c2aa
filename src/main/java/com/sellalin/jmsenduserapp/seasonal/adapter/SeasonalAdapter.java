/*
 * Feeds a RecyclerView with a list whose first rows are up to three import-result cards, followed
 * by one row per entry of an internal seasonal list. In that list a null entry is a loading row,
 * and an empty list shows a single no-items row. getItemViewType picks each row's kind from the
 * import result and the data set, onCreateViewHolder builds a holder for that kind, and
 * onBindViewHolder dispatches on the holder's class to the matching bind method. The number of
 * leading cards, from getCardCount, offsets every seasonal position, so a new import result shifts
 * all rows. A JPPassAdapterHelper, registered at construction, supplies the current peripheral to
 * cards and to use clicks.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.JPPassAdapterHelper;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.databinding.SeasonalCardBinding;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.seasonal.listener.UseWithJunglePassClickListener;
import com.sellalin.jmsenduserapp.seasonal.listener.WarningCardClickListener;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCard;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCardViewHolder;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeasonalAdapter extends RecyclerView.Adapter {

    /**
     * View type ids: getItemViewType returns them, and onCreateViewHolder maps each back to a
     * holder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_NO_ITEMS = 2;
    private static final int TYPE_WARNING_MESSAGE = 3;
    private static final int TYPE_ERROR_MESSAGE = 4;
    private static final int TYPE_SUCCESS_MESSAGE = 5;
    private static final int TYPE_WARNING_PAYMENT_MESSAGE = 6;

    private final Context context;
    // A null entry stands for the loading item
    private final List<Seasonal> dataSet = new ArrayList<>();
    private final JpPassCardClickListener jpPassCardClickListener;
    private final UseWithJunglePassClickListener useWithJunglePassClickListener;
    private final WarningCardClickListener warningClickListener;

    /**
     * Its current peripheral is read when a card is bound, for the view model, and read again when
     * a use click happens.
     */
    private JPPassAdapterHelper helper;
    /**
     * Handed to each card's view model during binding, so a value set later reaches only cards
     * bound after that.
     */
    private SeasonalDetailPaymentViewModel.Listener renewListener;
    /**
     * Null means no import cards: every import check method below returns false for null, so
     * getCardCount gives 0.
     */
    private ImportResult importResult;

    public SeasonalAdapter(Context context, JpPassCardClickListener jpPassCardClickListener, UseWithJunglePassClickListener useWithJunglePassClickListener, WarningCardClickListener warningClickListener) {
        // The register call here is matched by the unregister call in onDestroy.
        this.helper = new JPPassAdapterHelper(this);
        this.context = context;
        this.jpPassCardClickListener = jpPassCardClickListener;
        this.useWithJunglePassClickListener = useWithJunglePassClickListener;
        this.warningClickListener = warningClickListener;
        helper.register();
    }

    public void setRenewListener(SeasonalDetailPaymentViewModel.Listener renewListener) {
        this.renewListener = renewListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return initSeasonalCardViewHolder(parent);
            case TYPE_LOADING:
                return initLoadingViewHolder(parent);
            case TYPE_NO_ITEMS:
                return initNoItemsViewHolder(parent);
            case TYPE_WARNING_MESSAGE:
                return initInfoCardViewHolder(parent, CardType.WARNING);
            case TYPE_ERROR_MESSAGE:
                return initInfoCardViewHolder(parent, CardType.ERROR);
            case TYPE_SUCCESS_MESSAGE:
                return initInfoCardViewHolder(parent, CardType.SUCCESS);
            case TYPE_WARNING_PAYMENT_MESSAGE:
                return initInfoCardViewHolder(parent, CardType.WARNING_PAYMENT);
            default:
                // Any id other than the seven constants is rejected.
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder initInfoCardViewHolder(ViewGroup parent, CardType cardType) {
        View itemView;
        // All four card kinds share one layout and differ only in holder subclass;
        // onBindViewHolder uses that class to choose the message and background.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.import_not_completed_warning_card, parent, false);
        InformationImportCardInImportViewHolder viewHolder;
        if (cardType == CardType.WARNING) {
            viewHolder = new WarningImportCardInImportViewHolder(itemView);
        } else if (cardType == CardType.ERROR) {
            viewHolder = new ErrorImportCardInImportViewHolder(itemView);
        } else if (cardType == CardType.SUCCESS) {
            viewHolder = new SuccessImportCardInImportViewHolder(itemView);
        } else if (cardType == CardType.WARNING_PAYMENT) {
            viewHolder = new WarningPaymentImportCardInImportViewHolder(itemView);
        } else {
            Timber.w("Unknown info card type");
            throw new IllegalArgumentException("Unknown info card type");
        }
        // The importResult field is read at click time, not when the holder is created, so a
        // recycled card reports the current result. A null listener makes the click do nothing.
        itemView.setOnClickListener(view -> {
            if (warningClickListener != null) {
                warningClickListener.onCardClick(importResult, cardType);
            }
        });
        // The close button is looked up directly here and reports only the close event, with no
        // card type or result.
        itemView.findViewById(R.id.close_button).setOnClickListener(view -> {
            if (warningClickListener != null) {
                warningClickListener.onCloseClick();
            }
        });
        return viewHolder;
    }

    private RecyclerView.ViewHolder initNoItemsViewHolder(ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.empty_list, parent, false);
        ((ImageView) itemView.findViewById(R.id.sad_face_icon)).setImageResource(R.drawable.no_passes);
        return new NoItemsViewHolder(itemView);
    }

    private RecyclerView.ViewHolder initSeasonalCardViewHolder(ViewGroup parent) {
        // Inflated with the adapter's own context rather than the parent's. The card number is
        // limited to two lines and ends with an ellipsis when it runs longer.
        SeasonalCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.seasonal_card, parent, false);
        binding.seasonalInfoSection.textViewCardNumberValue.setMaxLines(2);
        binding.seasonalInfoSection.textViewCardNumberValue.setEllipsize(TextUtils.TruncateAt.END);
        final SeasonalCard root = (SeasonalCard) binding.getRoot();
        final SeasonalCardViewHolder holder = new SeasonalCardViewHolder(binding);
        // The seasonal comes from the view model on the binding at click time, so a recycled
        // holder reports the seasonal last bound to it. The peripheral is read fresh from the
        // helper on each click.
        root.setUseClickListener(v -> {
            if (jpPassCardClickListener != null) {
                jpPassCardClickListener.onClickToUse(binding.getViewModel().getSeasonal(), helper.getCurrentPeripheral());
            }
        });

        holder.getBinding().getRoot().setOnClickListener(v -> {
            if (jpPassCardClickListener != null) {
                jpPassCardClickListener.onClick(binding.getViewModel().getSeasonal());
            }
        });

        return holder;
    }

    private RecyclerView.ViewHolder initLoadingViewHolder(ViewGroup parent) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding runs under the data set lock, so the index lookup in bindSeasonalCard sees a
        // list that the other locked methods cannot change midway. The holder classes are
        // distinct, so at most one check below matches.
        synchronized (dataSet) {
            if (holder instanceof SeasonalCardViewHolder) {
                bindSeasonalCard((SeasonalCardViewHolder) holder, position);
            }
            if (holder instanceof LoadingViewHolder) {
                bindLoadingView((LoadingViewHolder) holder);
            }
            if (holder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder) holder);
            }
            if (holder instanceof ErrorImportCardInImportViewHolder) {
                bindErrorInfoCard((ErrorImportCardInImportViewHolder) holder);
            }
            if (holder instanceof WarningImportCardInImportViewHolder) {
                bindWarningInfoCard((WarningImportCardInImportViewHolder) holder);
            }
            if (holder instanceof WarningPaymentImportCardInImportViewHolder) {
                bindWarningPaymentInfoCard((WarningPaymentImportCardInImportViewHolder) holder);
            }
            if (holder instanceof SuccessImportCardInImportViewHolder) {
                bindSuccessInfoCard((SuccessImportCardInImportViewHolder) holder);
            }
        }
    }

    /**
     * A count above 1 uses the plural string with the count filled in, while 0 or 1 fall to the
     * singular string. For example, 3 imported parkings give the plural text with 3.
     */
    private void bindSuccessInfoCard(SuccessImportCardInImportViewHolder holder) {
        int successCount = importResult.getSuccessParkings().size();
        if (successCount > 1) {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_successMessage_plural, context, successCount));
        } else {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_successMessage_singular, context));
        }
        holder.layout.setBackground(JMSUtils.getDrawable(context, R.drawable.green_success));
    }

    private void bindWarningInfoCard(WarningImportCardInImportViewHolder holder) {
        // Same singular and plural rule as the success card, counted over import warnings.
        int warningCount = importResult.countWarningsOccurredOnImport();
        if (warningCount > 1) {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_warningMessage_plural, context, warningCount));
        } else {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_warningMessage_singular, context));
        }
        holder.layout.setBackground(JMSUtils.getDrawable(context, R.drawable.yellow_warning));
    }

    private void bindWarningPaymentInfoCard(WarningPaymentImportCardInImportViewHolder holder) {
        // Same singular and plural rule, counted over parkings with pending payment.
        int warningCountPaymentParking = importResult.countWarningsOccurredParkingPayment();
        if (warningCountPaymentParking > 1) {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_importNotCompleted_pendingPayment_plural, context, warningCountPaymentParking));
        } else {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_importNotCompleted_pendingPayment_singular, context));
        }
        holder.layout.setBackground(JMSUtils.getDrawable(context, R.drawable.yellow_warning));
    }

    private void bindErrorInfoCard(ErrorImportCardInImportViewHolder holder) {
        // Same singular and plural rule, counted over import errors, on a red background.
        int errorCount = importResult.countErrorsOccurredOnImport();
        if (errorCount > 1) {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_errorMessage_plural, context, errorCount));
        } else {
            holder.message.setText(JWLocalizer.get(R.string.seasonals_import_errorMessage_singular, context));
        }
        holder.layout.setBackground(JMSUtils.getDrawable(context, R.drawable.red_error));
    }

    private void bindNoItems(NoItemsViewHolder holder) {
        holder.textView.setText(JWLocalizer.get(R.string.tickets_noItemsFound, context));
    }

    private void bindLoadingView(LoadingViewHolder holder) {
        holder.progressBar.setIndeterminate(true);
    }

    private void bindSeasonalCard(SeasonalCardViewHolder holder, final int position) {
        // The adapter position minus the leading card count gives the data set index. With an
        // error card and a warning card (count 2), adapter position 2 reads dataSet index 0.
        final Seasonal seasonal = dataSet.get(position - getCardCount());
        final SeasonalCard root = (SeasonalCard) holder.getBinding().getRoot();
        // A fresh view model is built on every bind with the current listeners and peripheral, so
        // a rebind picks up a changed renew listener or peripheral.
        final SeasonalCardViewModel model = new SeasonalCardViewModel(context);
        model.setCodeImageGenerateListener(root);
        model.setUseWithJunglePassClickListener(useWithJunglePassClickListener);
        model.setRenewListener(renewListener);
        model.setSeasonal(seasonal);
        model.setCurrentPeripheral(helper.getCurrentPeripheral());
        holder.setViewModel(model);
        ImageView qrCodeImageView = holder.getBinding().getRoot().findViewById(R.id.image_view_qrcode);
        // The QR click captures this bind's seasonal and model, so the QR id and content are read
        // from the model only when the code is tapped.
        qrCodeImageView.setOnClickListener(view -> QRCodeDetailActivity.start((JMSActivity) context, seasonal, model.getQrCodeId(), model.getQrCodeContent(), SeasonalActivity.class));
    }

    // Import info cards take the first positions, seasonals follow
    @Override
    public int getItemViewType(int position) {
        // Position 0 holds the first card present in this order: error, success, warning, payment
        // warning. Positions 1 and 2 hold whichever of warning and payment warning remain, in that
        // order. Example: errors, warnings and payment warnings give error at 0, warning at 1 and
        // payment warning at 2, matching a card count of 3. A success that comes with errors gets
        // no card.
        if (position == 0 && errorsOccurredOnImport()) {
            return TYPE_ERROR_MESSAGE;
        } else if (position == 0 && !errorsOccurredOnImport() && successOccurredOnImport()) {
            return TYPE_SUCCESS_MESSAGE;
        } else if (position == 0 && !errorsOccurredOnImport() && !successOccurredOnImport() && warningsOccurredOnImport()) {
            return TYPE_WARNING_MESSAGE;
        } else if (position == 0 && !errorsOccurredOnImport() && !successOccurredOnImport() && warningsOccurredParkingPaymentOnImport()) {
            return TYPE_WARNING_PAYMENT_MESSAGE;
        } else if (position == 1 && (errorsOccurredOnImport() || successOccurredOnImport()) && warningsOccurredOnImport()) {
            return TYPE_WARNING_MESSAGE;
        } else if (position == 1 && (errorsOccurredOnImport() || successOccurredOnImport()) && warningsOccurredParkingPaymentOnImport()) {
            return TYPE_WARNING_PAYMENT_MESSAGE;
        } else if (position == 1 && !errorsOccurredOnImport() && !successOccurredOnImport() && warningsPaymentOnImport() && warningsOccurredOnImport()) {
            return TYPE_WARNING_PAYMENT_MESSAGE;
        } else if (position == 2 && (successOccurredOnImport() || errorsOccurredOnImport()) && warningsPaymentOnImport() && warningsOccurredOnImport()) {
            return TYPE_WARNING_PAYMENT_MESSAGE;
        }

        // Past the cards, positions are rebased to data set indexes.
        position = position - getCardCount();
        synchronized (dataSet) {
            // An empty list, or a loading entry at index 0, shows the no-items row. A list holding
            // only the loading entry therefore reads as no items, which addLoadingItem and
            // removeLoadingItem rely on.
            if (dataSet.isEmpty() || position == 0 && dataSet.get(0) == null) {
                return TYPE_NO_ITEMS;
            }
            // A null entry and an index outside the list, negative ones included, both give the
            // loading row.
            try {
                if (dataSet.get(position) != null) {
                    return TYPE_ITEM;
                }
            } catch (IndexOutOfBoundsException ex) {
                return TYPE_LOADING;
            }

            return TYPE_LOADING;
        }
    }

    /**
     * Number of info cards before the first seasonal, from 0 to 3.
     */
    private int getCardCount() {
        int count = 0;
        count += errorsOccurredOnImport() ? 1 : 0;
        count += warningsOccurredOnImport() ? 1 : 0;
        // Success counts only when there are no errors, because position 0 shows the error card in
        // that case.
        count += successOccurredOnImport() && !errorsOccurredOnImport() ? 1 : 0;
        count += warningsPaymentOnImport() ? 1 : 0;
        return count;
    }

    public boolean errorsOccurredOnImport() {
        return importResult != null && importResult.errorsOccurredOnImport();
    }


    /**
     * Makes the same call as warningsOccurredParkingPaymentOnImport, so the two always agree;
     * getItemViewType uses both.
     */
    public boolean warningsPaymentOnImport() {
        return importResult != null && importResult.warningsOccurredParkingPayment();
    }

    public boolean warningsOccurredOnImport() {
        return importResult != null && importResult.warningsOccurredOnImport();
    }

    public boolean warningsOccurredParkingPaymentOnImport() {
        return importResult != null && importResult.warningsOccurredParkingPayment();
    }

    public boolean successOccurredOnImport() {
        return importResult != null && importResult.successOccurredOnImport();
    }

    @Override
    public int getItemCount() {
        synchronized (dataSet) {
            // An empty data set still yields one row, the no-items row. A list holding only the
            // loading entry also counts one row, so both cases give the same total.
            return getCardCount() + (dataSet.isEmpty() ? 1 : dataSet.size());
        }

    }

    /**
     * Also true when the only entry is the loading entry; reads without the lock.
     */
    public boolean hasSeasonals() {
        return !dataSet.isEmpty();
    }

    /**
     * Returns true when at least one incoming seasonal was not already present, compared by
     * equals. A seasonal already present is removed and appended again as the new instance, so it
     * moves to the end. Example: [a, b, loader] given [b, c] with YES becomes [a, b, c] and
     * returns true; with NO it becomes [a, loader, b, c]. A seasonal repeated within the input
     * ends up only once.
     */
    public boolean addSeasonals(List<Seasonal> seasonals, RemoveLoader removeLoader) {
        synchronized (dataSet) {
            boolean completeUpdate = false;
            int loaderIndex = dataSet.indexOf(null);
            if (removeLoader == RemoveLoader.YES && loaderIndex != -1) {
                dataSet.remove(loaderIndex);
            }
            for (Seasonal seasonal : seasonals) {
                if (!dataSet.contains(seasonal)) {
                    completeUpdate = true;
                } else {
                    dataSet.remove(seasonal);
                }
                dataSet.add(seasonal);
            }
            // A full refresh, since existing entries may have moved position.
            notifyDataSetChanged();
            return completeUpdate;
        }
    }

    /**
     * Replaces the first non-null entry equal to the argument at the same index, keeping the
     * order; an unmatched seasonal changes nothing. Runs without the data set lock.
     */
    public void updateSeasonal(Seasonal seasonal) {
        int i = 0;
        for (Seasonal s : dataSet) {
            if (s != null && s.equals(seasonal)) {
                dataSet.remove(i);
                dataSet.add(i, seasonal);
                notifyItemChanged(i);
                // Returning right after the remove and insert keeps the for-each loop from
                // advancing over the list it just modified.
                return;
            }
            i++;
        }
    }

    /**
     * Clears without notifying, so the view keeps showing the old rows until a later notify call.
     */
    public void clearDataSet() {
        dataSet.clear();
    }

    public void removeLoadingItem() {
        synchronized (dataSet) {
            int index = dataSet.indexOf(null);
            if (index != -1) {
                dataSet.remove(index);
                // A loading entry alone showed the no-items row, which stays, so no row goes.
                if (!dataSet.isEmpty()) {
                    notifyItemRemoved(index);
                }
            } else {
                // With no loading entry, a full refresh is still posted to the UI thread, which
                // needs the context to be a JMSActivity; otherwise only a warning is logged.
                if (context instanceof JMSActivity) {
                    ((JMSActivity) context).runOnUiThread(this::notifyDataSetChanged);
                } else {
                    Timber.w("removeLoadingItem: I would call notifyDataSetChanged() but context is not an instance of " + JMSActivity.class.getSimpleName());
                }
            }
        }
    }

    public void addLoadingItem() {
        synchronized (dataSet) {
            // Keeps at most one loading entry in the list at a time.
            if (!dataSet.contains(null)) {
                dataSet.add(null);
                // In an empty list the entry shows as the no-items row already there, so no row
                // is added.
                if (dataSet.size() > 1) {
                    notifyItemInserted(dataSet.size() - 1);
                }
            }
        }
    }

    public void setImportResult(ImportResult importResult) {
        // The card count, and with it every later position, depends on this value, so the whole
        // list is refreshed. Passing null removes all cards.
        this.importResult = importResult;
        notifyDataSetChanged();
    }

    /**
     * Same effect as clearDataSet, also without notifying.
     */
    public void clear() {
        dataSet.clear();
    }

    public void onDestroy() {
        // Ends the helper registration made in the constructor.
        helper.unregister();
    }

    public List<Seasonal> getSeasonals() {
        // Returns the live backing list, which may hold the loading null entry. Changes made
        // through it bypass the lock and send no notifications.
        return dataSet;
    }

    /**
     * Tells addSeasonals whether to drop the loading entry before appending.
     */
    public enum RemoveLoader {YES, NO}

    /**
     * Holds the message text of the single row shown when there are no seasonals.
     */
    private class NoItemsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Holds the spinner of the loading row, which is set to indeterminate when bound.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Common base of the four import cards, holding the message text, background container and
     * close button found in the shared card layout. The subclasses add nothing; their class alone
     * marks the card kind for onBindViewHolder.
     */
    private abstract class InformationImportCardInImportViewHolder extends RecyclerView.ViewHolder {

        public JMSTextView message;
        public LinearLayout layout;
        ImageView closeButton;

        public InformationImportCardInImportViewHolder(View itemView) {
            super(itemView);
            this.message = (JMSTextView) itemView.findViewById(R.id.message);
            this.layout = itemView.findViewById(R.id.layout_container);
            this.closeButton = itemView.findViewById(R.id.close_button);
        }
    }

    private class WarningImportCardInImportViewHolder extends InformationImportCardInImportViewHolder {

        public WarningImportCardInImportViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ErrorImportCardInImportViewHolder extends InformationImportCardInImportViewHolder {

        public ErrorImportCardInImportViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class SuccessImportCardInImportViewHolder extends InformationImportCardInImportViewHolder {

        public SuccessImportCardInImportViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WarningPaymentImportCardInImportViewHolder extends InformationImportCardInImportViewHolder {

        public WarningPaymentImportCardInImportViewHolder(View itemView) {
            super(itemView);
        }
    }

}
