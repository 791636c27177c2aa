/*
 * Renders text into a QR code or Data Matrix bitmap as an RxJava Single. execute rejects empty or
 * null content at once with EmptyContentException. Otherwise the encoding runs inside map, on
 * whatever scheduler the caller subscribes on. There it picks a ZXing writer from CodeFormat and
 * encodes at the square size given by CodeSize, with error correction H and no margin. It then
 * paints each module into an RGB_565 bitmap in the given colours. Any encoding failure is logged
 * and turned into the same EmptyContentException.
 */
package com.sellalin.jmsenduserapp.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class CodeGenerator {

    public enum CodeSize {
        SMALL(1),
        BIG(4);

        private static final int BASE_SIZE = 128;
        private int multiplier;

        CodeSize(int multiplier) {
            this.multiplier = multiplier;
        }

        /**
         * Edge length in pixels: SMALL gives 1 * 128 = 128, BIG gives 4 * 128 = 512.
         */
        public int getSize() {
            return multiplier * BASE_SIZE;
        }
    }

    public enum CodeFormat {
        QR_CODE,
        DATA_MATRIX
    }

    @CheckResult
    public @NonNull
    Single<Bitmap> execute(final CodeSize codeSize, final String content,
                           final CodeFormat codeFormat, final int foregroundColor,
                           final int backgroundColor) {
        if (TextUtils.isEmpty(content)) {
            return Single.error(new EmptyContentException());
        } else {
            // Single.just(1) only defers the encoding into map; the emitted value is ignored.
            return Single.just(1).map(new Function<Integer, Bitmap>() {
                @Override public Bitmap apply(Integer number) throws Exception {
                    Bitmap bitmap;
                    try {
                        long startAt = System.currentTimeMillis();
                        Writer writer;
                        BarcodeFormat barcodeFormat;
                        if (codeFormat == CodeFormat.QR_CODE) {
                            writer = new QRCodeWriter();
                            barcodeFormat = BarcodeFormat.QR_CODE;
                        } else {
                            writer = new DataMatrixWriter();
                            barcodeFormat = BarcodeFormat.DATA_MATRIX;
                        }
                        Map<EncodeHintType, Object> hints = createEncodeHintTypeObjectMap();
                        BitMatrix result = writer.encode(content, barcodeFormat, codeSize.getSize(), codeSize.getSize(), hints);
                        bitmap = getBitmap(codeSize.getSize(), result);
                        Timber.d("QRCode generated in: " + (System.currentTimeMillis() - startAt) + " ms, \t for a bitmap of " + bitmap.getByteCount() / 1024 + "kb");
                    } catch (Exception e) {
                        Timber.e(e);
                        throw new EmptyContentException();
                    }
                    return bitmap;
                }

                private Map<EncodeHintType, Object> createEncodeHintTypeObjectMap() {
                    Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                    // H is the highest ZXing error-correction level, and MARGIN 0 leaves out the
                    // quiet zone so the bitmap holds only the code.
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    hints.put(EncodeHintType.MARGIN, 0);
                    return hints;
                }

                private Bitmap getBitmap(int maxSize, BitMatrix result) {
                    int width = result.getWidth();
                    int height = result.getHeight();
                    int scaleFactor = 1;
                    // Scales by a whole-number factor only when both sides are below maxSize. For
                    // example, a 29x29 matrix at SMALL gives 128 / 29 = 4 and a 116x116 bitmap; a
                    // matrix already at maxSize or above keeps factor 1.
                    if (width < maxSize && height < maxSize) {
                        scaleFactor = maxSize / Math.min(width, height);
                    }
                    int resultWidth = width * scaleFactor;
                    int resultHeight = height * scaleFactor;
                    Bitmap bitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.RGB_565);
                    for (int x = 0; x < resultWidth; x++) {
                        for (int y = 0; y < resultHeight; y++) {
                            // Integer division maps each output pixel back to its module, so every
                            // module becomes a square scaleFactor pixels on a side.
                            bitmap.setPixel(x, y, result.get(x / scaleFactor, y / scaleFactor) ? foregroundColor : backgroundColor);
                        }
                    }
                    return bitmap;
                }
            });
        }
    }

    /**
     * A non-static inner class, so each instance is tied to a CodeGenerator; it is thrown both for
     * empty input and for any encoding error.
     */
    public class EmptyContentException extends Exception {
    }
}
