/*
 * Shows the vouchers of one closed status from the in-memory voucher cache in a RecyclerView, with
 * support for a trailing loading row. reload copies the cached vouchers for that status into
 * dataSet, deduplicates and sorts them, then notifies on the UI thread. A null entry at the end of
 * dataSet stands for the loading row. addLoadingItem appends it, removeLoadingItem takes it out,
 * and getItemViewType maps null to the loading view. An empty list shows a single no-items row.
 */
package com.sellalin.jmsenduserapp.voucher.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.VoucherCardBinding;
import com.sellalin.jmsenduserapp.events.adapter.EventsListParkingAdapter.LoadingViewHolder;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.voucher.InMemoryCacheForVouchers;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCard;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCardViewHolder;
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class VouchersCloseListAdapter extends RecyclerView.Adapter {

  private static final int TYPE_ITEM = 0;
  private static final int TYPE_LOADING = 1;
  private static final int TYPE_NO_ITEMS = 2;
  private final Context context;
  /**
   * The single status whose vouchers reload takes from the cache.
   */
  private final Voucher.Status status;
  /**
   * May end with one null placeholder for the loading row; getItemCount counts it, so the
   * placeholder takes the last position.
   */
  private List<Voucher> dataSet = new LinkedList<>();

  public VouchersCloseListAdapter(Context context, Voucher.Status status) {
    this.context = context;
    this.status = status;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_ITEM:
        return createViewForItem(parent);
      case TYPE_NO_ITEMS:
        return createViewForNoItems(parent);
      case TYPE_LOADING:
        return createViewForLoading(parent);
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
    LayoutInflater inflater = LayoutInflater.from(context);
    VoucherCardBinding view = DataBindingUtil.inflate(inflater, R.layout.voucher_card, parent, false);
    final VoucherCard voucherCard = (VoucherCard) view.getRoot();
    voucherCard.setup();
    return new VoucherCardViewHolder(view);
  }

  private RecyclerView.ViewHolder createViewForLoading(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.layout_loading_item, parent, false);
    return new LoadingViewHolder(itemView);
  }

  public void removeLoadingItem() {
    // new Handler() binds to the calling thread's looper, so the removal runs on that thread after
    // the current message has been handled.
    new Handler().post(
            new Runnable() {
              @Override
              public void run() {
                int index = dataSet.indexOf(null);
                if (index != -1) {
                  dataSet.remove(index);
                  notifyItemRemoved(index);
                }else{
                  // With no placeholder present, a full refresh is issued instead of a single-item
                  // removal.
                  notifyDataSetChanged();
                }
              }
            });
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof VoucherCardViewHolder) {
      if (position == 0) {
        // Only the card at position 0 gets the extra top margin.
        addTopMargin((VoucherCardViewHolder) holder);
      }
      // Positions map directly to dataSet indexes because this adapter has no header row.
      final Voucher currentVoucher = dataSet.get(position);
      VoucherCardViewHolder viewHolder = (VoucherCardViewHolder) holder;

      VoucherCard voucherCard = (VoucherCard) viewHolder.getBinding().getRoot();
      final VoucherCardViewModel voucherCardViewModel = new VoucherCardViewModel(context);
      voucherCardViewModel.setCodeImageGenerateListener(voucherCard);
      voucherCardViewModel.setVoucher(currentVoucher);

      viewHolder.setViewModel(voucherCardViewModel);

      ImageView imageView =
          (ImageView) viewHolder.getBinding().getRoot().findViewById(R.id.image_view_qrcode);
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
    } else if (holder instanceof LoadingViewHolder) {
      ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
    } else {
      Timber.e("onBindViewHolder: unrecognized holder");
    }
  }

  private void addTopMargin(VoucherCardViewHolder holder) {
    View view = holder.getBinding().getRoot();
    RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
    // Sets the top margin equal to the bottom margin and keeps left, right and bottom; a bottom
    // margin of 8 makes the top 8.
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.bottomMargin,
        layoutParams.rightMargin,
        layoutParams.bottomMargin);
    view.requestLayout();
  }

  @Override
  public int getItemViewType(int position) {
    if (dataSet == null || dataSet.isEmpty()) {
      return TYPE_NO_ITEMS;
    }
    // A null entry, or a position past the end, falls through to the loading type.
    try {
      if (dataSet.get(position) != null) {
        return TYPE_ITEM;
      }
    } catch (IndexOutOfBoundsException e) {
    }
    return TYPE_LOADING;
  }

  public void addLoadingItem() {
    // Appends only when the list has vouchers and no placeholder yet, so repeated calls add at
    // most one loading row and an empty list keeps its no-items row.
    boolean notInserted = !dataSet.contains(null) && !dataSet.isEmpty();
    if (notInserted) {
      dataSet.add(null);
      // With 5 vouchers the placeholder lands at index 5 and is announced there.
      notifyItemInserted(dataSet.size() - 1);
    }
  }

  public void reload() {
    // Clearing first also drops any loading placeholder, so the sort below never meets a null.
    dataSet.clear();
    for (Voucher voucher : InMemoryCacheForVouchers.getInstance().getAllWithStatus(status)) {
      if (!dataSet.contains(voucher)) {
        dataSet.add(voucher);
      }
    }
    // The list is rebuilt on the calling thread; only the notify is posted to the UI thread, and
    // that cast requires context to be a JMSActivity.
    Collections.sort(dataSet);
    ((JMSActivity) context).runOnUiThread(
        new Runnable() {
          public void run() {
            notifyDataSetChanged();
          }
        });
  }

  @Override
  public int getItemCount() {
    if (dataSet == null || dataSet.isEmpty()) {
      return 1; // for the no-items row
    } else {
      // 5 vouchers plus the placeholder count as 6 rows.
      return dataSet.size();
    }
  }

  public enum RemoveLoader {
    YES,
    NO
  }

  private class NoItemsViewHolder extends RecyclerView.ViewHolder {

    protected TextView textView;

    NoItemsViewHolder(View itemView) {
      super(itemView);
      textView = (TextView) itemView.findViewById(R.id.text_view);
    }
  }
}
