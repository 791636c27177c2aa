/*
 * Backs a three-tab ViewPager of voucher lists: active (PRINTED, with a count header), used and
 * expired. The three view models are built once in the constructor. Each time a tab is
 * instantiated, its view model is handed to a newly built VouchersPage, so list state outlives the
 * page views. The adapter passes itself to each page as the VouchersDataSetNotifier, and its
 * notify methods forward refresh requests to the matching view models.
 */
package com.sellalin.jmsenduserapp.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer;
import com.sellalin.jmsenduserapp.voucher.view.VouchersPage;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VouchersViewViewModel;
import com.brivemex.common.utils.JWLocalizer;

import java.security.InvalidParameterException;

public class VouchersPagerAdapter extends PagerAdapter implements VouchersDataSetNotifier {

  private static final int VOUCHERS_TAB_COUNT = 3;
  private final Activity activity;
  /**
   * Set when page 0 is instantiated and null until then.
   */
  private RecyclerViewAndSwipeRefreshLayoutContainer activeRecyclerViewAndSwipeRefreshLayoutContainer;
  private VouchersViewViewModel viewModelActiveVouchers;
  private VouchersViewViewModel viewModelUsedVouchers;
  private VouchersViewViewModel viewModelExpiredVouchers;

  public VouchersPagerAdapter(Activity activity) {
    this.activity = activity;

    // Only the active tab gets a header string, which the list adapter formats with the voucher
    // count.
    viewModelActiveVouchers =
        new VouchersViewViewModel.VouchersViewViewModelBuilder(activity)
            .setHeaderString(R.string.voucher_activeListHeader)
            .setStatusFilter(Voucher.Status.PRINTED).build();
    viewModelUsedVouchers =
            new VouchersViewViewModel.VouchersViewViewModelBuilder(activity)
                    .setStatusFilter(Voucher.Status.USED).build();
    viewModelExpiredVouchers =
            new VouchersViewViewModel.VouchersViewViewModelBuilder(activity)
                    .setStatusFilter(Voucher.Status.EXPIRED).build();

  }

  @Override
  public int getCount() {
    return VOUCHERS_TAB_COUNT;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // instantiateItem returns the page view itself as the key object, so an identity check is
    // enough.
    return view == o;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are localized and upper-cased; positions outside 0 to 2 get no title.
    if (position == 0) {
      return JWLocalizer.get(R.string.vouchers_active_title, activity).toUpperCase();
    } else if (position == 1) {
      return JWLocalizer.get(R.string.vouchers_used_title, activity).toUpperCase();
    } else if (position == 2) {
      return JWLocalizer.get(R.string.vouchers_expired_title, activity).toUpperCase();
    } else {
      return null;
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    VouchersPage voucherPages =
        new VouchersPage.Builder()
            .setActivity(activity)
            .setContainer(container)
            .setPosition(position)
            .setViewModel(getVouchersViewViewModel(position))
            .setVouchersDataSetNotifier(this)
            .build();

    // The page view is added to the container before it is returned as the key, and destroyItem
    // removes that same view.
    container.addView(voucherPages.getPage());
    if (position == 0) {
      this.activeRecyclerViewAndSwipeRefreshLayoutContainer = voucherPages.getRecyclerViewAndSwipeRefreshLayoutContainer();
    }
    return voucherPages.getPage();
  }

  private VouchersViewViewModel getVouchersViewViewModel(int position){
    if(position == 0){
      return viewModelActiveVouchers;
    }else if(position == 1){
      return viewModelUsedVouchers;
    }else if(position == 2){
      return viewModelExpiredVouchers;
    }else{
      // Valid positions are 0, 1 and 2, matching VOUCHERS_TAB_COUNT.
      throw new InvalidParameterException("Invalid position: position could be 0, 1 or 2");
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public void notifyActiveVouchersDataSetChanged() {
    viewModelActiveVouchers. notifyDataSetChanged();
  }

  @Override
  public void notifyClosedVouchersDataSetChanged() {
    // Closed vouchers cover both the used and the expired tabs, so both are refreshed.
    viewModelUsedVouchers.notifyDataSetChanged();
    viewModelExpiredVouchers.notifyDataSetChanged();
  }

  public void loadShowcase() {
    // Only the active tab's view model takes part in the showcase.
    viewModelActiveVouchers.loadShowcase();
  }

  public RecyclerViewAndSwipeRefreshLayoutContainer getActiveRecyclerViewContainer() {
    return activeRecyclerViewAndSwipeRefreshLayoutContainer;
  }
}
