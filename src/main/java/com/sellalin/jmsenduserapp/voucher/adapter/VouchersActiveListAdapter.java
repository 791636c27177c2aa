/*
 * Shows vouchers from the local database in a RecyclerView, loaded off the main thread by status
 * filter and optionally by a search query. filter and reload each build a fresh list in the
 * background, drop duplicates and sort it. They then swap it into dataSet on the UI thread and do
 * a full notify, so the adapter never reads a list while it is being filled. Rows are an optional
 * count header, one card per voucher, or a single no-items row when the list is empty.
 * getItemCount, getItemViewType and getDataSetIndexForPosition must agree on that row layout.
 */
package com.sellalin.jmsenduserapp.voucher.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBVoucherDao;
import com.sellalin.dataaccess.model.DBVoucher;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.VoucherCardBinding;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue;
import com.sellalin.jmsenduserapp.model.business.mappers.VoucherMapperKt;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCard;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCardViewHolder;
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class VouchersActiveListAdapter extends RecyclerView.Adapter {

  /**
   * View type ids; onCreateViewHolder switches on these values and throws for any other value.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_NO_ITEMS = 2;
  private final Context context;
  /**
   * Statuses that select which vouchers are loaded; hasHeader also reads them, so they decide
   * whether a header row exists.
   */
  private final Voucher.Status[] filters;
  private final DBVoucherDao dbVoucherDao;
  /**
   * Every load path replaces this list, skips vouchers already present (by equals) and sorts by
   * Voucher's natural order before notifying.
   */
  private List<Voucher> dataSet =
      new LinkedList<>(); // not in sync with what is onScreen when filtering is enabled
  /**
   * String resource id of the header text, formatted with the voucher count when the header is
   * bound.
   */
  private int headerString;

  public VouchersActiveListAdapter(
      Context context, int headerString, DBVoucherDao dbVoucherDao, Voucher.Status[] filters) {
    this.context = context;
    this.dbVoucherDao = dbVoucherDao;
    this.filters = filters;
    this.headerString = headerString;
  }

  /**
   * The query fills a separate list in the background; onPostExecute swaps it in and refreshes the
   * screen.
   */
  public void filter(final String query) {
    final List<Voucher> loaded = new LinkedList<>();
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        try {
          List<DBVoucher> filtered =
              dbVoucherDao.getFilterByQueryWithStatus(query, toDBVoucherStatus(filters));
          for (DBVoucher dbVoucher : filtered) {
            Voucher voucher = VoucherMapperKt.toVoucher(dbVoucher);
            // Duplicates by equals keep their first occurrence; two database rows that map to
            // equal vouchers yield one card.
            if (!loaded.contains(voucher)) {
              loaded.add(voucher);
            }
          }
        } catch (DAOException e) {
          Timber.e(e);
        } catch (InvalidEnumValue invalidEnumValue) {
          Timber.e(invalidEnumValue);
        }
        // Sorting requires Voucher to be Comparable; it also runs after a caught exception, so a
        // partly filled list is still ordered.
        Collections.sort(loaded);
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        dataSet = loaded;
        VouchersActiveListAdapter.this.notifyDataSetChanged();
      }
    }.execute();
  }

  public void reload() {
    // Same load pipeline as filter but without a query, run on a plain thread instead of an
    // AsyncTask.
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                final List<Voucher> loaded = new LinkedList<>();
                try {
                  List<DBVoucher> all = dbVoucherDao.getFilterByStatuses(toDBVoucherStatus(filters));
                  for (DBVoucher dbVoucher : all) {
                    Voucher voucher = VoucherMapperKt.toVoucher(dbVoucher);
                    if (!loaded.contains(voucher)) {
                      loaded.add(voucher);
                    }
                  }
                } catch (DAOException e) {
                  Timber.e(e);
                } catch (InvalidEnumValue invalidEnumValue) {
                  Timber.e(invalidEnumValue);
                }
                Collections.sort(loaded);
                ((JMSActivity) context).runOnUiThread(
                    new Runnable() {
                      // Runs on the main thread, so dataSet is only replaced there; context must
                      // be a JMSActivity for the cast that posts this.
                      public void run() {
                        dataSet = loaded;
                        notifyDataSetChanged();
                      }
                    });
              }
            })
        .start();
  }

  /**
   * Maps each app status to its database status in the same order; one unmappable value throws
   * InvalidEnumValue for the whole conversion.
   */
  private DBVoucher.Status[] toDBVoucherStatus(Voucher.Status[] statuses) throws InvalidEnumValue {
    DBVoucher.Status[] dbVoucherStatuses = new DBVoucher.Status[statuses.length];
    for (int i = 0; i < statuses.length; i++) {
      dbVoucherStatuses[i] = VoucherMapperKt.toDBStatus(statuses[i]);
    }
    return dbVoucherStatuses;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_HEADER:
        return createViewForHeader(parent);
      case TYPE_ITEM:
        return createViewForItem(parent);
      case TYPE_NO_ITEMS:
        return createViewForNoItems(parent);
      default:
        throw new UnsupportedOperationException("view type not recognized");
    }
  }

  private RecyclerView.ViewHolder createViewForNoItems(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.empty_list, parent, false);
    return new NoItemsViewHolder(itemView);
  }

  private RecyclerView.ViewHolder createViewForItem(ViewGroup parent) {
    // Inflates with the adapter's context rather than the parent's; setup runs once per created
    // card, while voucher data is applied in onBindViewHolder.
    LayoutInflater inflater = LayoutInflater.from(context);
    VoucherCardBinding view = DataBindingUtil.inflate(inflater, R.layout.voucher_card, parent, false);
    final VoucherCard voucherCard = (VoucherCard) view.getRoot();
    voucherCard.setup();
    return new VoucherCardViewHolder(view);
  }

  private RecyclerView.ViewHolder createViewForHeader(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.tickets_header, parent, false);
    return new HeaderViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof VoucherCardViewHolder) {
      // Adjusts for the header row; with a header, position 1 reads dataSet index 0.
      final Voucher currentVoucher = dataSet.get(getDataSetIndexForPosition(position));
      VoucherCardViewHolder viewHolder = (VoucherCardViewHolder) holder;
      VoucherCard voucherCard = (VoucherCard) viewHolder.getBinding().getRoot();
      // A new view model is made on every bind, so a recycled card does not keep the previous
      // voucher's state; the card also receives the code-image callbacks.
      final VoucherCardViewModel voucherCardViewModel = new VoucherCardViewModel(context);
      voucherCardViewModel.setCodeImageGenerateListener(voucherCard);
      voucherCardViewModel.setVoucher(currentVoucher);

      viewHolder.setViewModel(voucherCardViewModel);

      ImageView imageView =
          (ImageView) viewHolder.getBinding().getRoot().findViewById(R.id.image_view_qrcode);
      // The listener is replaced on each bind and captures this voucher, so a recycled view opens
      // the voucher it currently shows.
      imageView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              QRCodeDetailActivity.start(
                  (JMSActivity) context,
                  null,
                  currentVoucher.getVoucherCode(),
                  currentVoucher.getVoucherCode(), VouchersActivity.class);
            }
          });
    } else if (holder instanceof NoItemsViewHolder) {
      NoItemsViewHolder noItemsViewHolder = (NoItemsViewHolder) holder;
      noItemsViewHolder.textView.setText(JWLocalizer.get(R.string.voucher_noVouchersFound, context));
    } else {
      HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
      TextView textView = headerViewHolder.textViewHeader;
      if (dataSet == null || dataSet.isEmpty()) {
        textView.setText(JWLocalizer.get(R.string.voucher_noVouchersFound, context));
      } else {
        // Three loaded vouchers fill the header format with 3.
        int vouchersNumber = dataSet.size();
        String out = JWLocalizer.get(headerString, context, vouchersNumber);
        textView.setText(out);
      }
    }
  }

  /**
   * Subtracts one only when a header occupies position 0; otherwise positions map one to one onto
   * dataSet.
   */
  private int getDataSetIndexForPosition(int position) {
    int index;
    if (hasHeader()) {
      index = position - 1;
    } else {
      index = position;
    }
    return index;
  }

  @Override
  public int getItemViewType(int position) {
    // An empty list reports the no-items type, which matches the single row getItemCount gives in
    // that case.
    if ((position == 0 && dataSet == null) || dataSet.isEmpty()) {
      return TYPE_NO_ITEMS;
    } else if (position == 0 && hasHeader()) {
      return TYPE_HEADER;
    } else {
      return TYPE_ITEM;
    }
  }

  @Override
  public int getItemCount() {
    if (dataSet == null || dataSet.isEmpty()) {
      return 1; // for the no-items row
    } else {
      // With filters [PRINTED] and 3 vouchers this gives 4 rows: the header at 0 and cards at 1 to
      // 3.
      return dataSet.size() + (hasHeader() ? 1 : 0);
    }
  }

  private boolean hasHeader() {
    // True only for exactly one filter equal to PRINTED; a filter of several statuses that
    // includes PRINTED gets no header.
    return ((filters.length == 1) && (filters[0] == Voucher.Status.PRINTED));
  }

  /**
   * Replaces the contents in place without deduplicating, sorting or notifying, so the caller has
   * to call a notify method afterwards.
   */
  public void updateDataSet(List<Voucher> newList) {
    dataSet.clear();
    dataSet.addAll(newList);
  }

  private class HeaderViewHolder extends RecyclerView.ViewHolder {

    TextView textViewHeader;

    HeaderViewHolder(View itemView) {
      super(itemView);
      textViewHeader = (TextView) itemView.findViewById(R.id.text_view_header);
    }
  }

  private class NoItemsViewHolder extends RecyclerView.ViewHolder {

    protected TextView textView;

    NoItemsViewHolder(View itemView) {
      super(itemView);
      textView = (TextView) itemView.findViewById(R.id.text_view);
    }
  }
}
