/*
 * Feeds a RecyclerView with voucher cards that match a search query. filter clears the rows, then
 * works on a background thread. It takes printed vouchers from the database DAO and matches from
 * the in-memory voucher cache, sorts them, and swaps the result in on the main thread. When the
 * list is empty, getItemCount and getItemViewType turn it into a single no-items row.
 * onCreateViewHolder and onBindViewHolder then build and fill either that row or one voucher card
 * per list entry. Each bound card gets a fresh view model and a QR image click that opens the code
 * detail screen.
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
import com.sellalin.jmsenduserapp.voucher.InMemoryCacheForVouchers;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCard;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCardViewHolder;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSearchActivity;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class VouchersSearchListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_NO_ITEMS = 2;
    private final Context context;
    private final DBVoucherDao dbVoucherDao;
    /**
     * Each finished filter replaces this list rather than adding to it. It starts empty, so the
     * no-items row shows until the first filter completes.
     */
    private List<Voucher> dataSet = new LinkedList<>();

    public VouchersSearchListAdapter(Context context, DBVoucherDao dbVoucherDao) {
        this.context = context;
        this.dbVoucherDao = dbVoucherDao;
    }

    /**
     * Clears the list at once, then rebuilds it in the background: printed vouchers from the
     * database first, then cached vouchers matching the query, then a sort. The view is told about
     * the cleared list at once and about the new list in onPostExecute, on the main thread.
     */
    public void filter(final String query) {
        Timber.d("filter() called with: query = [" + query + "]");
        // Clearing before the task starts shows the no-items row while the search runs.
        // notifyDataSetChanged keeps the RecyclerView's item count in step with the now empty
        // list.
        dataSet.clear();
        notifyDataSetChanged();
        new AsyncTask<Void, Void, Void>() {
            // Each filter call gets its own list, filled only on the background thread and handed
            // to the adapter only in onPostExecute.
            private final List<Voucher> result = new LinkedList<>();

            @Override
            protected Void doInBackground(Void... params) {
                retrieveAllPrintedVouchersFromDB();
                // This runs even when the database step logged an error, so cache matches still
                // appear.
                result.addAll(InMemoryCacheForVouchers.getInstance().getAllFilterByQuery(query));
                // Sorting uses Voucher's natural ordering, so database and cache entries end up
                // mixed rather than grouped by source.
                Collections.sort(result);

                return null;
            }

            private void retrieveAllPrintedVouchersFromDB() {
                try {
                    List<DBVoucher> dbVouchers = dbVoucherDao.getFilterByQueryWithStatus(query, VoucherMapperKt.toDBStatus(Voucher.Status.PRINTED));
                    for (DBVoucher dbVoucher : dbVouchers) {
                        Voucher voucher = VoucherMapperKt.toVoucher(dbVoucher);
                        // contains relies on Voucher.equals, so a database row equal to one
                        // already added is kept once.
                        if (!result.contains(voucher)) {
                            result.add(voucher);
                        }
                    }
                } catch (DAOException e) {
                    // A failure is only logged. Rows mapped before it stay in result, the
                    // remaining rows are dropped, and the task goes on to the cache.
                    Timber.e(e);
                } catch (InvalidEnumValue invalidEnumValue) {
                    Timber.e(invalidEnumValue);
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Timber.d("onPostExecute() called with: aVoid = [" + aVoid + "]");
                // This runs on the main thread and passes the reference without copying. The list
                // this task built becomes the adapter's list, and the next filter call clears it
                // in place.
                VouchersSearchListAdapter.this.dataSet = result;
                VouchersSearchListAdapter.this.notifyDataSetChanged();
            }
        }.execute();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type comes from getItemViewType; any other value throws.
        switch (i) {
            case TYPE_NO_ITEMS:
                return createViewForNoItems(viewGroup);
            case TYPE_ITEM:
                return createViewForItem(viewGroup);
            default:
                throw new UnsupportedOperationException("view type not recognized");
        }
    }

    private RecyclerView.ViewHolder createViewForNoItems(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_list, viewGroup, false);
        return new NoItemsViewHolder(view);
    }

    private RecyclerView.ViewHolder createViewForItem(ViewGroup viewGroup) {
        // The card is inflated with the adapter's context through data binding. setup is called
        // right after, so the dotted separator is styled once per created card, not on each bind.
        VoucherCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voucher_card, viewGroup, false);
        ((VoucherCard) binding.getRoot()).setup();
        return new VoucherCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoucherCardViewHolder) {
            // getDataSetIndexForPosition returns the position unchanged, so row positions equal
            // list indexes.
            int dataSetIndex = getDataSetIndexForPosition(position);
            final Voucher currentVoucher = dataSet.get(dataSetIndex);
            VoucherCardViewHolder voucherCardViewHolder = (VoucherCardViewHolder) holder;
            VoucherCard viewRoot = (VoucherCard) voucherCardViewHolder.getBinding().getRoot();

            // A new view model is made on each bind, with the card as its code image listener so
            // the QR image fades in once ready. setVoucher comes before setViewModel, so the
            // voucher is already set when the binding executes.
            VoucherCardViewModel vm = new VoucherCardViewModel(context);
            vm.setCodeImageGenerateListener(viewRoot);
            vm.setVoucher(currentVoucher);
            voucherCardViewHolder.setViewModel(vm);

            ImageView imageViewQRCode = (ImageView) voucherCardViewHolder.getBinding().getRoot().findViewById(R.id.image_view_qrcode);
            imageViewQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a JMSActivity or this cast throws. The voucher code is
                    // passed for two arguments, along with VouchersSearchActivity.class.
                    QRCodeDetailActivity.start((JMSActivity) context, null, currentVoucher.getVoucherCode(), currentVoucher.getVoucherCode(), VouchersSearchActivity.class);
                }
            });
        } else if (holder instanceof NoItemsViewHolder) {
            NoItemsViewHolder vh = (NoItemsViewHolder) holder;
            vh.textView.setText(JWLocalizer.get(R.string.voucher_noVouchersFound, context));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // An empty list gives the no-items type. Since getItemCount then counts one row, position
        // 0 is the only one asked for.
        if (position == 0 && (dataSet == null) || dataSet.isEmpty()) {
            return TYPE_NO_ITEMS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty or null list so the no-items message row is shown instead of a
        // blank list.
        if (dataSet == null || dataSet.isEmpty()) {
            return 1;
        }
        return dataSet.size();
    }

    private int getDataSetIndexForPosition(int position) {
        return position;
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        NoItemsViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.text_view_header);
        }
    }
}
