/*
 * Exposes one voucher's fields as data-binding properties for a card view and renders its voucher
 * code as a QR bitmap. setVoucher swaps the voucher and cancels any pending generation when the
 * code changes or becomes empty. It then starts a new generation on a computation thread,
 * delivering the bitmap on the main thread, and notifies the bound properties. The bitmap lives in
 * imageCode until the next code change, and getImageCode wraps it in a drawable. Absent voucher
 * fields display as "---".
 */
package com.sellalin.jmsenduserapp.voucher.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener;
import com.sellalin.jmsenduserapp.utils.CodeGenerator;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import timber.log.Timber;

public class VoucherCardViewModel extends BaseObservable {

    private final Context context;
    private final CodeGenerator codeGenerator;

    /**
     * Optional callback, null until set; it runs on the main thread after every generation
     * attempt, whether it succeeded or failed.
     */
    private JpCodeImageGeneratorListener codeImageGenerateListener = null;
    private Voucher voucher;
    /**
     * Null when there is no code, while a new code is still being generated, or after a failed
     * generation.
     */
    private Bitmap imageCode;
    /**
     * Subscription of the latest generation; it is disposed before a new one starts so an earlier,
     * slower result cannot overwrite the bitmap of a newer code.
     */
    private Disposable codeDisposable;

    public VoucherCardViewModel(Context context) {
        this.context = context;

        codeGenerator = new CodeGenerator();
    }

    /**
     * The voucher code doubles as the QR content; null when no voucher is set.
     */
    public String getQrCodeId() {
        return voucher == null ? null : voucher.getVoucherCode();
    }

    public void setCodeImageGenerateListener(JpCodeImageGeneratorListener codeImageGenerateListener) {
        this.codeImageGenerateListener = codeImageGenerateListener;
    }

    public void setVoucher(Voucher voucher) {
        // Read before the voucher is replaced so the old and new codes can be compared. Setting a
        // voucher with the same code again keeps the current bitmap and starts no new generation.
        String oldCode = getQrCodeId();
        this.voucher = voucher;

        String codeGenerated = getQrCodeId();
        // A null or empty code cancels any pending generation and clears the image, so no stale QR
        // stays on the card.
        if (TextUtils.isEmpty(codeGenerated)) {
            if (codeDisposable != null) codeDisposable.dispose();
            imageCode = null;
        } else if (!codeGenerated.equals(oldCode)) {
            imageCode = null;
            if (codeDisposable != null) codeDisposable.dispose();
            // The bitmap is built on the computation scheduler and observed on the main thread, so
            // the property notification and listener below run on the UI thread. The BiConsumer
            // receives either a bitmap or a throwable.
            codeDisposable = codeGenerator.execute(CodeGenerator.CodeSize.SMALL, codeGenerated, CodeGenerator.CodeFormat.QR_CODE, Color.BLACK, Color.WHITE).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<Bitmap, Throwable>() {
                @Override
                public void accept(Bitmap bitmap, Throwable throwable) throws Exception {
                    // On failure the image is cleared and the error logged; the listener is still
                    // called so the caller learns the attempt ended.
                    if (throwable != null) {
                        VoucherCardViewModel.this.imageCode = null;
                        Timber.e(throwable);
                    } else
                        VoucherCardViewModel.this.imageCode = bitmap;

                    // Second notification, once the asynchronous result is in; the one at the end
                    // of setVoucher only reflects the cleared image.
                    notifyPropertyChanged(BR.imageCode);

                    if (codeImageGenerateListener != null) {
                        codeImageGenerateListener.onCodeImageGenerated();
                    }
                }
            });
        }

        // Binding ids of the properties depending on the voucher
        notifyPropertyChanged(BR.imageCode);
        notifyPropertyChanged(BR.voucherIdTitle);
        notifyPropertyChanged(BR.voucherID);
        notifyPropertyChanged(BR.parkingName);
        notifyPropertyChanged(BR.expirationDateTitle);
        notifyPropertyChanged(BR.expirationDate);
    }

    @Bindable
    public String getVoucherID() {
        // A missing voucher or code shows "---"; otherwise the code is returned as a String.
        if (voucher == null || voucher.getVoucherCode() == null) {
            return "---";
        } else {
            return "" + voucher.getVoucherCode();
        }
    }

    @Bindable
    public String getVoucherIdTitle() {
        // Titles are looked up through the localizer from the stored context on each read, so no
        // text is cached.
        return JWLocalizer.get(R.string.voucher_details_titleId, context);
    }

    @Bindable
    public String getParkingNameTitle() {
        return JWLocalizer.get(R.string.voucher_details_titleParking, context);
    }

    @Bindable
    public String getParkingName() {
        if (voucher == null || voucher.getParkingName() == null) {
            return "---";
        } else {
            return "" + voucher.getParkingName();
        }
    }

    @Bindable
    public String getExpirationDateTitle() {
        return JWLocalizer.get(R.string.voucher_details_titleExpiration, context);
    }

    @Bindable
    public String getExpirationDate() {
        // Formats the end of validity with the localized date pattern and the user's locale, e.g.
        // a locale of "fr-CA" formats with Locale("fr", "CA"); "---" when there is no voucher or
        // end date.
        return voucher == null || voucher.getEndValidity() == null ? "---" : JMSUtils.convertDateTimeToStringWithLocale(voucher.getEndValidity(), JWLocalizer.get(R.string.generic_format_date, context), getUserLocale());
    }

    @Bindable
    public String getDiscount() {
        return voucher == null || voucher.getDiscountDescription() == null ? "---" : voucher.getDiscountDescription();
    }

    /**
     * The logged-in user's locale takes precedence over the app setting. A tag is split on "-":
     * "fr-CA" becomes language "fr" and country "CA", and "fr" alone becomes language "fr" with an
     * empty country. A null tag falls back to English.
     */
    private Locale getUserLocale() {
        Settings settings = Settings.get(context);
        String locale;
        if (settings.getUser() != null) {
            locale = settings.getUser().getLocale();
        } else {
            locale = settings.getLocale();
        }

        if (locale != null) {
            return new Locale(locale.split("-")[0], locale.split("-").length > 1 ? locale.split("-")[1] : "");
        }
        return Locale.ENGLISH;
    }

    @Bindable
    public Drawable getImageCode() {
        // A new drawable is built on each read around the current bitmap, which may be null while
        // no code image exists.
        return new BitmapDrawable(context.getResources(), imageCode);
    }

    @Bindable
    public int getBackgroundColor() {
        return 0;
    }
}
