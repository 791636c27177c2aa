/*
 * Feeds a swipe stack of voucher cards, with each position mapping to one Voucher in the list. For
 * each position, getView inflates a new card, gives its dotted separator a dashed grey outline,
 * and binds a VoucherCardViewModel for that voucher.
 */
package com.sellalin.jmsenduserapp.digitalticketing.adapter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.VoucherSwappableCardBinding;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.List;

public class VoucherSwipeStackAdapter extends SwipeStackAdapter {

    /**
     * The list is kept by reference and read directly by getCount, getItem and getView.
     */
    private List<Voucher> dataSet;

    public VoucherSwipeStackAdapter(Context context, List<Voucher> dataSet) {
        super(context);
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Voucher getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherSwappableCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.voucher_swappable_card, parent, false);
        View root = binding.getRoot();
        // The layout must contain view_separator_dotted, or setBackground below fails on null.
        View viewSeparatorDotted = root.findViewById(R.id.view_separator_dotted);
        // The separator background is a rectangle drawn as an outline only, with a 50 px stroke
        // and dashes of 30 px on and 20 px off from offset 0, so the pattern repeats every 50 px
        // along each edge.
        ShapeDrawable sd = new ShapeDrawable(new RectShape());
        sd.getPaint().setColor(WLColors.Type.mediumGrey.get());
        sd.getPaint().setStyle(Paint.Style.STROKE);
        sd.getPaint().setStrokeWidth(50f);
        sd.getPaint().setPathEffect(new DashPathEffect(new float[]{30, 20}, 0));

        viewSeparatorDotted.setBackground(sd);

        // A new model is built for each call and holds the voucher at this position.
        VoucherCardViewModel viewModel = new VoucherCardViewModel(this.context);
        viewModel.setVoucher(this.dataSet.get(position));

        binding.setViewModel(viewModel);
        // Applies the voucher immediately, so the returned card shows its data as soon as the
        // stack adds it.
        binding.executePendingBindings();

        return root;
    }
}
