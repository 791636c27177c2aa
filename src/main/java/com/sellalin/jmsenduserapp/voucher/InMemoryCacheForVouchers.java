package com.sellalin.jmsenduserapp.voucher;

import com.sellalin.jmsenduserapp.model.business.Voucher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This Class allow to maintain a Cache of Vouchers in Memory.
 *
 * A search can be made on this Cache like:
 * 1) Get all as a list;
 * 2) Search by voucher code or discount identifier prefix to get a match.
 */
public class InMemoryCacheForVouchers {

    /**
     * Single process-wide instance, created on the first getInstance.
     */
    private static InMemoryCacheForVouchers instance;
    /**
     * A voucher equal to one already held is not added again. Iteration order is not defined.
     */
    private Set<Voucher> dataSet = new HashSet<>();

    private InMemoryCacheForVouchers() {
    }

    public static InMemoryCacheForVouchers getInstance() {
        if(instance == null)
            instance = new InMemoryCacheForVouchers();
        return instance;
    }

    public void add(Voucher voucher) {
        dataSet.add(voucher);
    }

    public void remove(Voucher voucher) {
        dataSet.remove(voucher);
    }

    /**
     * Returns a new list, so changing it does not change the cache.
     */
    public List<Voucher> getAll(){
        List<Voucher> vouchers = new ArrayList<>();
        for(Voucher v : dataSet) {
            vouchers.add(v);
        }
        return vouchers;
    }

    public List<Voucher> getAllWithStatus(Voucher.Status voucherStatus) {
        List<Voucher> vouchersWithStatus = new ArrayList<>();
        for (Voucher v: dataSet) {
            if (v.getStatus().equals(voucherStatus)){
                vouchersWithStatus.add(v);
            }
        }
        return vouchersWithStatus;
    }

    public void clear(){
        dataSet.clear();
    }

    /**
     * Case-sensitive prefix match on the voucher code or on the decimal discount identifier. For
     * example, "12" matches identifier 1234.
     */
    public List<Voucher> getAllFilterByQuery(String s) {
        ArrayList<Voucher> result = new ArrayList<>();
        for(Voucher voucher : dataSet) {
            if(voucher.getVoucherCode().startsWith(s) ||
                    Long.toString(voucher.getDiscountIdentifier()).startsWith(s)
            )
            result.add(voucher);
        }

        return result;
    }

}
