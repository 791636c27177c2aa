/*
 * Collects static helpers used across the app: password and email validation, theme attribute and
 * resource lookups for colors, drawables and bitmaps, styled spannable text for time counters and
 * prices, Joda date formatting, drawing text onto bitmaps, averaging parking coordinates, sharing
 * a location, clearing pass repository caches, and network and runtime permission checks. The
 * class keeps no mutable state; its only fields are two constants used to build the log file path.
 * The time counter formatter depends on three private parsers (getSymbol, countDigits and
 * createDecimalFormatParameter) that read bracketed unit descriptors from a format specification.
 * The random ticket generator writes straight through the DAO factory proxy and takes its
 * timestamps from generateRandomDate.
 */
package com.sellalin.jmsenduserapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPassesRepositoryReadOnly;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.io.File;
import java.security.InvalidParameterException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class JMSUtils {

    /**
     * Log services vars
     */
    static final String DEFAULT_LOG_FILE_NAME = "logcat.txt";
    /**
     * Resolved by getLogFile under the app-specific external files directory as a subdirectory
     * argument, not under the filesystem root.
     */
    static final String DEFAULT_LOG_DIRECTORY = "/JunglePass/log";

    /**
     * Returns a handle without creating the file. getExternalFilesDir returns null when external
     * storage is unavailable, and the File constructor then treats the name as a path on its own,
     * relative to the current directory.
     */
    public static File getLogFile(Context context) {
        File logDirectory = context.getExternalFilesDir(DEFAULT_LOG_DIRECTORY);
        return new File(logDirectory, DEFAULT_LOG_FILE_NAME);
    }

    /**
     * When containsUserName is true and the settings hold a user, that user's first and last names
     * are passed to the varargs overload as forbidden substrings; with no stored user, or with the
     * flag false, only the pattern rules apply. The flag is unboxed, so passing null for it throws
     * NullPointerException.
     */
    public static boolean isPasswordValid(Boolean bypassValidation, String pwd, Boolean containsUserName) {
        if (containsUserName) {
            Settings settings = JMSApplication.getStaticInstance().getSettings();
            return settings.getUser() != null ? isPasswordValid(bypassValidation, pwd, settings.getUser().getFirstName(), settings.getUser().getLastName()) : isPasswordValid(bypassValidation, pwd);
        } else
            return isPasswordValid(bypassValidation, pwd);
    }

    /**
     * The null check runs before the bypass, so a null password fails even when bypassValidation
     * is set; after that the bypass accepts any non-null password without further checks. With no
     * names passed, the varargs array is empty and the name check stays false.
     */
    public static boolean isPasswordValid(Boolean bypassValidation, String pwd, String... userName) {

        if (pwd == null) {
            return false;
        }

        if (bypassValidation) {
            return true;
        }

        boolean containsUserName = false;

        for (String name : userName) {
            // Null names are skipped, and once any name is found case-insensitively the flag stays
            // true. Example: "AnnaSmith123" with names "anna" and null sets the flag, so the
            // password is rejected even though it satisfies the pattern.
            containsUserName = name == null ? containsUserName : containsUserName || pwd.toLowerCase().contains(name.toLowerCase());
        }

        // 1 upper Char
        // 1 lower char
        // 1 digit
        // 10 chars+
        // no spaces

        final String patternStr = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\S]{10,}$";

        // The lookaheads require at least one ASCII lowercase letter, one ASCII uppercase letter
        // and one digit, and the body accepts only non-whitespace characters, ten or more in all:
        // "Abcdefghi1" (ten characters) passes while "Abcdefgh1" (nine) fails. The pattern is
        // compiled again on every call.
        return Pattern.compile(patternStr)
                .matcher(pwd).matches() && !containsUserName;
    }

    public static boolean isBeforeLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * @param context   context whose theme is searched
     * @param attribute attribute to search for
     * @return the resource id pointed to by the  attribute or 0 if not found
     */
    public static int getResIDFromAttribute(Context context, int attribute) {
        // Resolves the attribute against the context theme and reads index 0, the only entry
        // requested. The array is recycled right after the read, because a recycled TypedArray
        // must not be accessed again.
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{attribute});
        final int resID = arr.getResourceId(0, 0);
        arr.recycle();
        return resID;
    }

    /**
     * @param context
     * @param resourceID resource ID of the drawable to decode
     * @return the decoded bitmap
     */
    public static Bitmap getBitmapFromDrawableResID(Context context, int resourceID) {
        // BitmapFactory returns null when the resource cannot be decoded as a raster image, for
        // example a vector or color resource.
        return BitmapFactory.decodeResource(context.getResources(), resourceID);
    }

    /**
     * @param context
     * @return the bitmap of the drawable the attribute points to
     */
    public static Bitmap getBitmapFromAttrResID(Context context, int attrResID) {

        // An attribute missing from the theme yields id 0, which is passed on unchanged to the
        // bitmap decoder.
        int drawableResourceID = getResIDFromAttribute(context, attrResID);

        return getBitmapFromDrawableResID(context, drawableResourceID);
    }

    /**
     * Two-step lookup: the attribute gives a color resource id, then that id is resolved. An
     * attribute missing from the theme gives id 0, which ends in the not-found fallback of
     * getColorFromResID.
     */
    public static int getColor(Context context, int colorAttribute) {
        return getColorFromResID(context, getResIDFromAttribute(context, colorAttribute));
    }

    @SuppressWarnings("deprecation")
    public static int getColorFromResID(Context context, int colorResID) {
        // From API 23 the theme-aware overload is used so themed color state lists resolve, while
        // older releases only have the theme-less call. A missing resource is logged and the
        // white-label primary color is returned instead of an exception reaching the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getResources().getColor(colorResID, context.getTheme());
            } else {
                return context.getResources().getColor(colorResID);
            }
        } catch (Resources.NotFoundException e) {
            Timber.e(e, "getColorFromResID: ");
        }
        return WLColors.Type.primary.get();
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawableFromResID(Context context, int drawableResID) {
        // Returns null when the resource is missing, so callers must check the result. From API 21
        // the theme is passed so theme attributes referenced inside the drawable resolve.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return context.getResources().getDrawable(drawableResID, context.getTheme());
            } else {
                return context.getResources().getDrawable(drawableResID);
            }
        } catch (Resources.NotFoundException e) {
            Timber.e(e, "getColorFromResID: ");
        }
        return null;
    }

    /**
     * Converts the dimension from pixels back to density-independent units by dividing by the
     * display density and truncating. Example: a 24dp dimension on a density 3.0 screen is 72px,
     * and 72 / 3.0 gives 24; a fractional result such as 10.7 becomes 10.
     */
    public static int getDimensionInDp(Context context, int dimensionID) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float dimenInPx = context.getResources().getDimension(dimensionID);

        float logicalDensity = metrics.density;

        int border = (int) (dimenInPx / logicalDensity);

        return border;
    }

    /**
     * Throws with the given message only for a null argument; any non-null value passes with no
     * other check.
     */
    public static void checkNotNull(Object param, String exceptionMsg) throws NullPointerException {
        if (param == null) {
            throw new NullPointerException(exceptionMsg);
        }
    }

    public static org.joda.time.DateTime getJodaDateTimeFromString(final String text) {
        // Null input returns null instead of throwing. Any other text must match the pattern
        // exactly, with three millisecond digits and a literal Z, or parseDateTime throws
        // IllegalArgumentException; the formatter is fixed to UTC, so the result carries the UTC
        // zone.
        if (text == null) {
            return null;
        }
        final DateTimeFormatter localDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(DateTimeZone.UTC);
        return localDateFormat.parseDateTime(text);
    }

    public static boolean isEmailValid(final String email, final String eulaDomain) {
        if (email == null) {
            return false;
        }

        // With a domain, the address must be a local part of letters, digits and the listed
        // symbols, then '@', then exactly that domain, matched literally because of Pattern.quote.
        // String.matches anchors the whole string, so an address on a subdomain of it or with
        // trailing text fails. Without a domain the platform's general email pattern decides.
        return eulaDomain != null ?
                email.matches("^[A-Z0-9a-z\\\\._%+-]+" + "@" + Pattern.quote(eulaDomain)) : Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmailValid(final String email) {
        return isEmailValid(email, null);
    }

    public static void showDomainError(JMSActivity activity, Context context, String eulaDomain) {
        // The activity shows the dialog, while the context is used only for the two localized
        // string lookups; the domain is substituted into the criteria message.
        activity.showOkAlertDialog(
                JWLocalizer.get(R.string.signUp_email_criteria, context, eulaDomain),
                JWLocalizer.get(R.string.generic_warning, context)
        );
    }

    public static Drawable getDrawable(final @NonNull Context context, final int drawableResID) {
        // Performs the same lookup as getDrawableFromResID, including the null return when the
        // resource is missing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return context.getResources().getDrawable(drawableResID, context.getTheme());
            } else {
                return context.getResources().getDrawable(drawableResID);
            }
        } catch (Resources.NotFoundException e) {
            Timber.e(e, "getColorFromResID: ");
        }
        return null;
    }

    /**
     * Span that switches the typeface both when text is measured and when it is drawn, so line
     * breaking and rendering use the same font metrics.
     */
    public static class JMSTypefaceSpannable extends MetricAffectingSpan {

        private final Typeface typeface;

        public JMSTypefaceSpannable(final Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(final TextPaint p) {
            apply(p);
        }

        @Override
        public void updateDrawState(final TextPaint tp) {
            apply(tp);
        }

        /**
         * Keeps any style the previous typeface had that the new one lacks by faking it: a missing
         * bold turns on fake-bold and a missing italic skews glyphs by -0.25. Example: an old
         * BOLD_ITALIC (3) paint with a new plain font (0) gives need 3, so both fakes apply; with
         * a new BOLD font need is 3 & ~1 = 2, so only the skew applies.
         */
        private void apply(final Paint paint) {
            final Typeface oldTypeface = paint.getTypeface();
            // A paint without a typeface counts as style 0, so nothing is faked.
            final int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
            final int need = oldStyle & ~typeface.getStyle();

            if ((need & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((need & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(typeface);
        }
    }

    public static SpannableString applyTypeface(final String text, Typeface typeface) {
        // Null or empty text returns an empty spannable; otherwise a single span covers the whole
        // string.
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        final SpannableString spanned = new SpannableString(text);
        spanned.setSpan(new JMSTypefaceSpannable(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }

    public static SpannableString applyColor(final @NonNull SpannableString spanned, final @ColorInt int color) {
        // Adds the span to the given instance and returns that same instance, so it can be chained
        // after applyTypeface.
        spanned.setSpan(new ForegroundColorSpan(color), 0, spanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }

    public static SpannableStringBuilder formatTimeCounter(final long timeInMillis, final String formatSpecification) {
        // The value is read as a duration counted from zero.
        return formatTimeCounter(timeInMillis, formatSpecification, true);
    }

    public static SpannableStringBuilder formatTimeCounter(final long endTime, final long startTime, final String formatSpecification) {
        // A start after the end gives a negative duration: every component is negative, none
        // passes the greater-than-zero checks, and the result is the placeholder "---".
        return formatTimeCounter(endTime - startTime, formatSpecification, true);
    }

    /**
     * With intervalFromZero true the value is a length in milliseconds; with false it is a start
     * instant and the period runs from it to the current UTC time. The specification marks each
     * unit by a bracketed run of its letter, such as [hh], with the label right after it. A unit
     * is shown only if its bracket appears and its value is above zero, and at most two units are
     * rendered, largest first. Example: 3,725,000 ms with "[hh]h [mm]m [ss]s" gives "01h 02m " and
     * seconds are dropped.
     */
    public static SpannableStringBuilder formatTimeCounter(final long timeInMillis, final String formatSpecification, final boolean intervalFromZero) {

        final Period p;
        if (intervalFromZero) {
            // This period type has no weeks field, so ten days stay ten days rather than one week
            // and three days. Milliseconds are computed but never displayed.
            p = new Period(0, timeInMillis, PeriodType.yearMonthDayTime());

        } else {
            // Both the start and the current instant go through JMSDate and back to unix time
            // before the period is built.
            final JMSDate startDate = new JMSDate(timeInMillis, 0);
            final JMSDate endDate = new JMSDate(DateTime.now(DateTimeZone.UTC).getMillis(), 0);
            p = new Period(startDate.toUnixTime(), endDate.toUnixTime(), PeriodType.yearMonthDayTime());
        }

        final int years = p.getYears();
        final int months = p.getMonths();
        final int days = p.getDays();
        final int hours = p.getHours();
        final int minutes = p.getMinutes();
        final int seconds = p.getSeconds();

        // Each flag needs the bracketed descriptor somewhere in the specification and a positive
        // value. Months use uppercase M and minutes use lowercase m, so their descriptors are told
        // apart.
        final boolean yearsPresent = formatSpecification.matches(".*\\[y+\\].*") && (years > 0);
        final boolean monthsPresent = formatSpecification.matches(".*\\[M+\\].*") && (months > 0);
        final boolean daysPresent = formatSpecification.matches(".*\\[d+\\].*") && (days > 0);
        final boolean hoursPresent = formatSpecification.matches(".*\\[h+\\].*") && (hours > 0);
        final boolean minutesPresent = formatSpecification.matches(".*\\[m+\\].*") && (minutes > 0);
        final boolean seconds_present = formatSpecification.matches(".*\\[s+\\].*") && (seconds > 0);

        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        // at most two components are shown
        int componentCount = 0;

        // Years come first and the counter starts at zero, so years are never blocked by the
        // two-unit limit; each later unit checks and raises the counter.
        if (yearsPresent) {
            int amountOfDigits = yearsPresent ? countDigits(formatSpecification, 'y') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String symbol = getSymbol(formatSpecification, 'y');
            final String decimalFormatted = new DecimalFormat(unitString).format(years);

            Spannable yearText = new SpannableString(decimalFormatted);
            // The number keeps full size and its label is drawn at half size, followed by a space;
            // every unit below uses the same layout.
            yearText.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearText);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);


            ssb.append(" ");
            componentCount++;
        }

        if (monthsPresent && componentCount < 2) {
            componentCount++;
            int amountOfDigits = monthsPresent ? countDigits(formatSpecification, 'M') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String symbol = getSymbol(formatSpecification, 'M');
            final String decimalFormatted = new DecimalFormat(unitString).format(months);

            Spannable spannable = new SpannableString(decimalFormatted);
            spannable.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);
            ssb.append(" ");
        }

        if (daysPresent && componentCount < 2) {
            componentCount++;
            int amountOfDigits = daysPresent ? countDigits(formatSpecification, 'd') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String symbol = getSymbol(formatSpecification, 'd');
            final String decimalFormatted = new DecimalFormat(unitString).format(days);

            Spannable spannable = new SpannableString(decimalFormatted);
            spannable.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);
            ssb.append(" ");

        }

        if (hoursPresent && componentCount < 2) {
            componentCount++;
            final String symbol = getSymbol(formatSpecification, 'h');
            int amountOfDigits = hoursPresent ? countDigits(formatSpecification, 'h') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String decimalFormatted = new DecimalFormat(unitString).format(hours);

            Spannable spannable = new SpannableString(decimalFormatted);
            spannable.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);
            ssb.append(" ");
        }

        if (minutesPresent && componentCount < 2) {
            componentCount++;
            final String symbol = getSymbol(formatSpecification, 'm');
            int amountOfDigits = minutesPresent ? countDigits(formatSpecification, 'm') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String decimalFormatted = new DecimalFormat(unitString).format(minutes);

            Spannable spannable = new SpannableString(decimalFormatted);
            spannable.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);
            ssb.append(" ");
        }

        // Seconds are the last unit checked, so they are shown only when fewer than two larger
        // units were rendered.
        if (seconds_present && componentCount < 2) {
            final String symbol = getSymbol(formatSpecification, 's');
            int amountOfDigits = seconds_present ? countDigits(formatSpecification, 's') : 0;
            final String unitString = createDecimalFormatParameter(amountOfDigits);
            final String decimalFormatted = new DecimalFormat(unitString).format(seconds);

            Spannable spannable = new SpannableString(decimalFormatted);
            spannable.setSpan(new RelativeSizeSpan(1), 0, decimalFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);

            final Spannable yearLabel = new SpannableString(symbol);
            yearLabel.setSpan(new RelativeSizeSpan(0.5f), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(yearLabel);
            ssb.append(" ");
        }


        // When no unit qualifies (all zero, negative, or no descriptors found) the placeholder is
        // returned instead of an empty string.
        if (ssb.length() == 0) {
            ssb.append("---");
        }

        return ssb;
    }

    /**
     * Returns the label of a unit: the text from just past the first "X]" up to the next space, or
     * to the end of the string. Example: for "[dd]d [hh]h" and 'd', start is 2 and the next space
     * is at 5, giving "d". A missing descriptor, or one that ends the string, gives an empty
     * label, and a label can never contain a space.
     */
    private static String getSymbol(final String source, final char symbolChar) {
        final int start = source.indexOf(symbolChar + "]");
        final int end;

        if ((start == -1) || ((start + 2) >= source.length())) {
            return "";
        }

        end = source.indexOf(' ', start + 1);

        return source.substring(start + 2, end == -1 ? source.length() : end);
    }

    /**
     * Builds a DecimalFormat pattern made of that many zeros, which pads the value with leading
     * zeros to that width: 2 gives "00", so 5 prints as "05".
     */
    private static String createDecimalFormatParameter(final int amountOfDigits) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < amountOfDigits; i++) {
            digits.append('0');
        }
        return digits.toString();
    }

    /**
     * Returns the gap between the indexes of "[X" and "X]", which equals the number of letters in
     * the descriptor: "[mmm]" gives 3 - 0 = 3 and "[m]" gives 1. The result is 0 when either
     * marker is missing, they are out of order, or any other character sits between them.
     */
    private static int countDigits(String formatWithStringDescriptor, final char symbol) {
        final int leftDescriptorIndex = formatWithStringDescriptor.indexOf("[" + symbol);
        final int rightDescriptorIndex = formatWithStringDescriptor.indexOf(symbol + "]");

        if ((leftDescriptorIndex == -1) || (rightDescriptorIndex == -1) || (leftDescriptorIndex >= rightDescriptorIndex)) {
            return 0;
        }

        for (int i = leftDescriptorIndex + 1; i < rightDescriptorIndex; i++) {
            if (formatWithStringDescriptor.charAt(i) != symbol) {
                return 0;
            }
        }

        return rightDescriptorIndex - leftDescriptorIndex;
    }

    public static SpannableStringBuilder formatPrice(final Double value, final String currencyCode) {
        // The fraction is always printed with two digits.
        return formatPrice(value, currencyCode, false);
    }

    /**
     * Formats the amount with the locale's currency format, then rebuilds it with the whole units
     * at full size and the separator plus fraction at half size, placing the currency symbol first
     * or last depending on whether the formatted string starts with a digit. When
     * removeDecimalBeforeCurrency is true the minimum fraction digits drop to 0, so a whole amount
     * has no fraction. A null value, an empty code or a code Currency does not know returns the
     * placeholder "---".
     */
    public static SpannableStringBuilder formatPrice(final Double value, final String currencyCode, boolean removeDecimalBeforeCurrency) {
        final SpannableStringBuilder ssbEmpty = new SpannableStringBuilder("---");
        final SpannableStringBuilder ssbFinal = new SpannableStringBuilder();
        if (TextUtils.isEmpty(currencyCode) || value == null) {
            return ssbEmpty;
        }
        final Currency currency;
        try {
            currency = Currency.getInstance(currencyCode);

            // The formatter follows the device's default locale, while the currency comes from the
            // code, so symbol position and separators depend on the locale.
            final NumberFormat numberFormat = NumberFormat.getCurrencyInstance();

            numberFormat.setCurrency(currency);

            numberFormat.setMaximumFractionDigits(2);

            numberFormat.setMinimumFractionDigits(removeDecimalBeforeCurrency ? 0 : 2);

            final String formattedString = numberFormat.format(value);

            final DecimalFormat format = new DecimalFormat();
            final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            char decimal = symbols.getDecimalSeparator();
            // String.split takes a regular expression, so a dot separator is escaped, while other
            // separators such as a comma are used as they are. Example in a US-style locale with
            // code USD and 12.5: the formatter gives "$12.50", removing the symbol gives "12.50",
            // and the split yields "12" and "50".
            String decimalPoint = decimal == '.' ? "\\" : "";
            String[] segments = formattedString.replace(currency.getSymbol(), "").split(decimalPoint + decimal);

            final String currencyString = currency.getSymbol();
            final Spannable spannedCurrencyString = new SpannableString(currencyString);
            spannedCurrencyString.setSpan(new RelativeSizeSpan(1), 0, currencyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A leading non-digit, normally the symbol, puts the symbol in front; when the
            // formatted string starts with a digit, the symbol is appended after the fraction
            // instead.
            if (!Character.isDigit(formattedString.charAt(0))) {
                ssbFinal.append(spannedCurrencyString);
            }

            // currency symbol has been removed, so index 0 will always be the whole units

            final String wholeUnitsString = segments[0];
            final Spannable spannedWholeUnitsString = new SpannableString(wholeUnitsString);
            spannedWholeUnitsString.setSpan(new RelativeSizeSpan(1), 0, wholeUnitsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssbFinal.append(spannedWholeUnitsString);

            // whether the decimal part is present or not depends on the currency.
            // if this is the case, then index 1 will be present

            if (segments.length > 1) {
                // split removed the separator, so it is put back in front of the fraction digits.
                final Spannable spannedDecimalUnitsString = new SpannableString(decimal + segments[1]);
                // the reduced size also covers the decimal separator
                spannedDecimalUnitsString.setSpan(new RelativeSizeSpan(0.5f), 0, segments[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssbFinal.append(spannedDecimalUnitsString);
            }

            if (Character.isDigit(formattedString.charAt(0))) {
                ssbFinal.append(spannedCurrencyString);
            }

            return ssbFinal;
        } catch (final IllegalArgumentException ex) {
            // Currency.getInstance throws IllegalArgumentException for an unknown code, which ends
            // here with the placeholder.
            return ssbEmpty;
        }
    }

    public static SpannableStringBuilder formatValue(Context context, Integer value, @StringRes int labelResId) {

        // Returns the placeholder when no label resource is given; otherwise the label is
        // localized with the value as its argument, and a null value is shown as 0.
        SpannableStringBuilder ssb = new SpannableStringBuilder("---");

        if (labelResId == 0) {
            return ssb;
        }

        String result = JWLocalizer.get(labelResId, context, (value == null ? Integer.valueOf(0) : value).toString());

        return new SpannableStringBuilder(result);
    }

    /**
     * Get valid/invalid icon according to validation
     *
     * @param context
     * @param value   True for valid, False else
     * @return drawable icon
     */
    public static Drawable getValidInvalidIcon(Context context, boolean value) {
        Drawable drawable;
        // Each branch tints its icon with SRC_ATOP, so the icon keeps its own alpha shape while
        // taking the white-label success or warning color.
        if (value) {
            drawable = JMSUtils.getDrawable(context, R.drawable.verify_success);
            drawable.setColorFilter(WLColors.Type.success.get(), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable = JMSUtils.getDrawable(context, R.drawable.verify_error);
            drawable.setColorFilter(WLColors.Type.warning.get(), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }


    ///////// addDummyDataToDB /////////
    /*
        Use this method to generate num random closed tickets to DB
     */
    public static void generateRandomClosedTicket(Context context, int num) {
        // Each iteration builds one consumed transient card with a ticket status, then writes it
        // through the DAO with insertOrUpdate; a DAO failure is logged and the loop goes on with
        // the next ticket. Every id is a separate random number below 1000, so values can repeat
        // across iterations. The reference reuses the identifier value.
        for (int j = 0; j < num; j++) {
            //Generate ticket items
            String transientCardId = Integer.toString(new Random().nextInt(1000));
            String identifier = Integer.toString(new Random().nextInt(1000));
            String jwParkingId = Integer.toString(new Random().nextInt(1000));
            String parkingQualifier = Integer.toString(new Random().nextInt(1000));
            String parkingInstallationCode = Integer.toString(new Random().nextInt(1000));
            String jwTicketId = Integer.toString(new Random().nextInt(1000));

            //Generate card and history items
            DBTransientCard card = new DBTransientCard(transientCardId);
            card.setIdentifier(identifier);
            card.setJwTicketId(jwTicketId);
            card.setType(DBTransientCard.Type.TRANSIENT_CARD);
            card.setMediaType(DBTransientCard.MediaType.JUNGLE_PASS);
            card.setHistoryUpdateSuccessful(Math.random() < 0.5);
            card.setPlaces(1);
            card.setReference(identifier);

            //Create date related vars
            DBTicketStatus history = new DBTicketStatus();
            DateTime entryDate = generateRandomDate(2016);
            // nextInt(10) gives 0 to 9, plus one is 1 to 10 minutes, converted to milliseconds: a
            // draw of 4 becomes 5 * 60000 = 300000 ms after entry.
            DateTime exitDate = entryDate.plusMillis((new Random().nextInt(10) + 1) * 1000 * 60); // max range of 10 min

            //Generate history items
            history.setEntryDate(entryDate.toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z", 0);
            history.setExitDate(exitDate.toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z", 0);
            history.setStatus(DBStatus.CONSUMED);
            history.setAmountValue(new Random().nextInt(10));
            history.setAmountCurrency("EUR");

            //Associate ticket items to card
            card.setJwParkingId(jwParkingId);
            card.setParkingInstallationCode(parkingInstallationCode);
            card.setParkingQualifier(parkingQualifier);
            card.setTicketStatus(history);

            //recordTicketInDB
            try {
                DAOFactoryProxy.INSTANCE.getTransientCardDAO(context).insertOrUpdate(card);
                Timber.d("generateRandomClosedTicket: %s", j);
            } catch (DAOException e) {
                Timber.e(e, "generateRandomClosedTicket: ");
            }
        }
    }

    /**
     * Picks a month from 1 to 12, then a day within that month's length, an hour from 0 to 23 and
     * a minute from 0 to 59; seconds and milliseconds are always 0. The length is read from a
     * mid-month date in the given year, so February follows leap years: in a leap year the maximum
     * is 29 and the day is nextInt(1000) % 29 + 1, from 1 to 29.
     */
    private static org.joda.time.DateTime generateRandomDate(int year) {
        // Random number between 1 and 12
        int month = (new Random().nextInt(1000) % 12) + 1;
        // Random number between 1 and days number
        int day = (new Random().nextInt(1000) % (new DateTime(year, month, 14, 12, 00, 00, 00)
                .dayOfMonth().getMaximumValue()) + 1);
        // Random number between 0 and 23
        int hour = (new Random().nextInt(1000) % 24);
        // Random number between 0 and 59
        int minute = (new Random().nextInt(1000) % 60);

        return new DateTime(year, month, day, hour, minute, 00, 00);
    }

    public static String convertDateTimeToString(DateTime dateTime, JMSDateFormat jmsDateFormat) {
        // Only the ISO_8601 format gets a literal Z appended; any other format is used exactly as
        // getFormat returns it.
        return dateTime.toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter()) + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
    }

    public static String convertDateTimeToStringWithLocale(DateTime dateTime, String format, Locale locale) {
        // The locale supplies month and day names, and each word of the result is then
        // capitalized.
        return capitalizeEachWordString(dateTime.toString(new DateTimeFormatterBuilder().appendPattern(format).toFormatter().withLocale(locale)));
    }

    /**
     * Lowercases everything, then uppercases the first letter at the start and after whitespace, a
     * dot or an apostrophe; other characters such as digits or hyphens do not reset the flag.
     * Example: "lundi 3 JANVIER" becomes "Lundi 3 Janvier", "d'avril" becomes "D'Avril", and
     * "mardi-gras" becomes "Mardi-gras".
     */
    private static String capitalizeEachWordString(String str) {
        char[] arr = str.toLowerCase().toCharArray();
        boolean capitalizeNext = false;
        for (int index = 0; index < arr.length; index++) {

            if (capitalizeNext == false && Character.isLetter(arr[index])) {
                arr[index] = Character.toUpperCase(arr[index]);
                capitalizeNext = true;
            } else if (Character.isWhitespace(arr[index]) || arr[index] == '.' || arr[index] == '\'') {
                capitalizeNext = false;
            }
        }
        return String.valueOf(arr);
    }

    /**
     * Draws each newline-separated line of text centered horizontally onto a mutable copy, which
     * is what gets returned; the input bitmap is not drawn on. The first baseline sits a quarter
     * of the height down, and each later line moves down by the font's ascent-to-descent height.
     * Example: a 400px-high bitmap starts at y 100, and with a line height of 30 the second
     * baseline is at 130.
     */
    public static Bitmap drawTextToBitmap(Bitmap bitmap, String text, float textSize) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint

        int y = bitmap.getHeight() / 4;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color
        paint.setColor(WLColors.Type.light.get());
        paint.setTypeface(WLFonts.Type.semibold.getTypeface());

        String[] splittedText = text.split("\n");

        int yOffset = 0;

        for (String chunk : splittedText) {


            // text size in pixels
            paint.setTextSize((int) textSize);

            // The width is measured per line, and the centering uses integer division: a 300px
            // bitmap and a 121px line give x = 179 / 2 = 89.
            Rect textBounds = new Rect();
            paint.getTextBounds(chunk, 0, chunk.length(), textBounds);

            // each line is centered horizontally
            canvas.drawText(chunk, (bitmap.getWidth() - textBounds.width()) / 2, y + yOffset, paint);


            // Lines advance by ascent plus descent rather than by the measured bounds, so spacing
            // is even regardless of which glyphs a line holds.
            float textHeight = paint.descent() - paint.ascent();

            yOffset += (int) textHeight;
        }


        return bitmap;
    }

    /**
     * Approximates the central point from a list of parking coordinates by averaging them
     * @param parkingList list of parkings
     * @return the averaged coordinates, in the same order as the parking coordinates
     * @throws InvalidParameterException
     */
    public static Double[] getApproximateCentralGeoCoordinate(List<Parking> parkingList) throws InvalidParameterException {

        if (parkingList.isEmpty()) throw new InvalidParameterException("empty parking list");

        Double latitude = 0d;
        Double longitude = 0d;

        int validCounter = 0;

        for (Parking parking : parkingList) {

            // Entries with no coordinates, an array not exactly two long, or a null in either slot
            // are skipped, and only valid entries count toward the mean.
            if (parking.getCoordinates() == null ||
                    parking.getCoordinates().length != 2 ||
                    parking.getCoordinates()[0] == null ||
                    parking.getCoordinates()[1] == null
                    ) continue;

            latitude += parking.getCoordinates()[0];
            longitude += parking.getCoordinates()[1];
            validCounter++;
        }

        if (validCounter == 0) {
            throw new InvalidParameterException("no parking with coordinates in list");
        }

        // Example: (10, 20), (30, 40) and one entry without coordinates give sums (40, 60) over
        // two valid entries, so the result is (20, 30).
        latitude /= validCounter;
        longitude /= validCounter;

        return new Double[]{latitude, longitude};
    }

    /**
     * Shares the parking location as a map link
     * @param context
     * @param parking
     */
    public static void shareCoordinates(Activity context, Parking parking) {
        // Builds a map place link from latitude and longitude joined by a comma, then sends it as
        // plain text through a chooser titled with the localized share label.
        String url = "https://www.google.com/maps/place/" + parking.getLatitude() + "," + parking.getLongitude();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(sendIntent, JWLocalizer.get(R.string.share_with, context)));

    }

    public static void invalidatePassesRepositoriesCaches(Context context) {
        try {
            // Both repositories come from the application context. Any exception is logged and
            // swallowed, so if the first repository fails the second is not processed.
            invalidateRepositoryCache(PassesRepositoriesFactory.provideActivePassesRepository(context.getApplicationContext()));
            invalidateRepositoryCache(PassesRepositoriesFactory.provideClosedRepository(context.getApplicationContext()));
        } catch (Exception e) {
            Timber.e(e, "invalidatePassesRepositoriesCaches");
        }
    }

    private static void invalidateRepositoryCache(final JPPassesRepositoryReadOnly repositoryReadOnly) {
        repositoryReadOnly.invalidateCache();
        repositoryReadOnly.destroy();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system's status bar dimension by name, and returns 0 when the platform has
        // no such resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isNetworkAvailable() {
        JMSApplication sApplication = JMSApplication.getStaticInstance();
        // Returns false when the application singleton is not set; otherwise a network counts as
        // available only when an active network exists and reports itself connected.
        if (sApplication != null) {
            ConnectivityManager cm = (ConnectivityManager) JMSApplication.getStaticInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        } else {
            return false;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi / 160: on a 480 dpi screen the factor is 3, so 8dp becomes 24px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Inverse of convertDpToPixel: 24px on a 480 dpi screen gives 24 / 3 = 8dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static Boolean checkBackgroundLocationPermission(Context context) {
        // From API 29 background access has its own permission; on older releases a granted coarse
        // or fine location permission also covers the background, so either one is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static Boolean checkForegroundLocationPermission(Context context) {

        // A grant of either coarse or fine location is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static Boolean checkBluetoothPermission(Context context) {
        // From API 31 a grant of either scan or connect returns true; older releases have no
        // runtime Bluetooth permission of this kind, so they always return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
}
