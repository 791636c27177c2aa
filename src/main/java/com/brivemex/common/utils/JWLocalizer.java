/*
 * Process-wide string lookup that prefers a downloaded string table over the app's Android string
 * resources. setup builds the singleton and loads the cached table and saved locale through a
 * Delegate, which owns persistence. update fetches a fresh table for a locale on an IO thread; on
 * the main thread it then replaces the cache, persists it and notifies a listener. The static get
 * overloads resolve a key or resource id, apply printf-style arguments, substitute registered
 * {name} placeholders with other resources, and unescape three HTML entities. The translator
 * pseudo-locale makes lookups return the keys themselves.
 */
package com.brivemex.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.i18n.response.StringsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class JWLocalizer {
    private static JWLocalizer instance;
    /**
     * 48 × 3600 × 1000 = 172,800,000 ms; a stored table younger than this lets a non-forced update
     * skip the network.
     */
    private static final long UPDATE_PERIOD = 172800000L; // 48 hours
    // Pseudo-locale that makes the localizer return the raw keys
    private static final String TRANSLATOR_LANGUAGE = "translator-lng";
    private Strings cache;
    private Delegate delegate;
    /**
     * Language tag passed to fetches; replaced by setup, by a successful update or by clear.
     */
    private String locale;
    /**
     * Placeholder names paired with resource ids, applied in insertion order on every get.
     */
    private List<ReplaceableKey> replaceableKeys;

    private JWLocalizer() {
        replaceableKeys = new LinkedList<>();
        locale = getDefaultLocale();
    }

    private static String getDefaultLocale() {
        // toLanguageTag needs API 21, so older devices fall back to en-US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Locale.getDefault().toLanguageTag();
        }

        return "en-US";
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Always replaces any existing instance, which starts with an empty replaceable-key list. A
     * cached table that is null or empty is ignored, leaving cache null so lookups fall through to
     * resources. When the delegate has no saved locale, the device default is used and saved back.
     */
    public static JWLocalizer setup(Delegate delegate) {
        Timber.d("setup() called with: delegate = [" + delegate + "]");
        instance = new JWLocalizer();
        Strings cache = delegate.get();
        if (cache != null && cache.getStrings() != null && !cache.getStrings().isEmpty()) {
            instance.cache = cache;
        }
        String locale = delegate.getLocale();
        if (locale != null && !locale.isEmpty()) {
            instance.locale = locale;
        } else {
            instance.locale = getDefaultLocale();
            delegate.saveLocale(instance.locale);
        }
        instance.delegate = delegate;
        return instance;
    }

    public void forceUpdate(boolean refresh, final OnStringUpdateListener onStringUpdateListener) {
        update(this.locale, UpdateForced.YES, refresh, onStringUpdateListener);
    }

    /**
     * An instance made here has no delegate until setup replaces it.
     */
    public static JWLocalizer getInstance() {
        if (instance == null) {
            instance = new JWLocalizer();
        }
        return instance;
    }

    public void addReplacableKey(String key, int resId) {
        replaceableKeys.add(new ReplaceableKey(key, resId));
    }

    /**
     * Returns null when the context, the key or the instance is missing. On a cache hit the cached
     * text is formatted with args; if formatting throws, for example "%d" given a String, the raw
     * cached text is kept. On a miss, a string resource with the same name in the app package is
     * used, and if none exists the key itself is returned.
     */
    public static String get(String key, Context context, Object... args) {
        String newString;
        String value;

        if (context == null) {
            return null;
        }
        if (key == null) {
            return null;
        }

        if (instance == null) {
            return null;
        }
        if (TRANSLATOR_LANGUAGE.equals(instance.locale)) {
            return key;
        }

        String formattedKey = formatKey(key);
        JWLocalizer localizer = getInstance();
        if (localizer.cache != null && localizer.cache.getStrings() != null && localizer.cache.getStrings().containsKey(formattedKey) && localizer.cache.getStrings().get(formattedKey) != null) {
            value = localizer.cache.getStrings().get(formattedKey);

            try {
                // Capacity estimate: value length plus 10 characters per argument.
                StringBuilder sb = new StringBuilder(value.length() + (args == null ? 0 : args.length * 10));
                Formatter formatter = new Formatter(sb);
                newString = formatter.format(value, args).toString();
                formatter.close();
                value = newString;
            } catch (Exception e) {
                // keep the unformatted value
            }
        } else {
            // getIdentifier returns 0 when no string resource of that name exists.
            int id = context.getResources().getIdentifier(formattedKey, "string", context.getPackageName());

            if (id != 0) {
                if (args == null) {
                    value = context.getResources().getString(id);
                } else {
                    try {
                        value = context.getResources().getString(id, args);
                    } catch (Resources.NotFoundException notFoundException) {
                        value = formattedKey;
                    }
                }
            } else {
                value = formattedKey;
            }
        }

        if (value != null) {
            // Each {name} token is replaced by get(resId, context), resolved without args through
            // the same cache-then-resource path.
            for (ReplaceableKey replaceableKey : localizer.replaceableKeys) {
                String keyToReplace = "{" + replaceableKey.key + "}";
                if (value.contains(keyToReplace)) {
                    value = value.replace(keyToReplace, get(replaceableKey.resId, context));
                }
            }
        }

        newString = value != null ? value : formattedKey;
        // Unescapes three HTML entities. &amp; goes first, so "&amp;lt;" ends as "<".
        return newString.replaceAll("&amp;", "&").replaceAll("&gt;", ">").replaceAll("&lt;", "<");
    }

    /**
     * Resource-id variant. The resource's entry name serves as the cache key, so a downloaded
     * entry overrides the R.string value of the same name. resId 0 returns null. When there is no
     * cache entry, the resource is read directly, so an id that does not exist raises
     * Resources.NotFoundException.
     */
    public static String get(int resId, Context context, Object... args) {
        String value;
        String newString;

        if (context == null) {
            return null;
        }
        if (resId == 0) {
            return null;
        }

        JWLocalizer localizer = getInstance();
        // The entry name normally has no slash, in which case split("/")[0] returns it unchanged.
        String jwKey = context.getResources().getResourceEntryName(resId).split("/")[0];

        // Checked after the entry name is resolved, so the translator locale displays the
        // resource's name.
        if (TRANSLATOR_LANGUAGE.equals(localizer.locale)) {
            return jwKey;
        }

        if (localizer.cache != null && localizer.cache.getStrings() != null && localizer.cache.getStrings().containsKey(jwKey) && localizer.cache.getStrings().get(jwKey) != null) {
            value = localizer.cache.getStrings().get(jwKey);

            try {
                StringBuilder sb = new StringBuilder(value.length() + (args == null ? 0 : args.length * 10));
                Formatter formatter = new Formatter(sb);
                newString = formatter.format(value, args).toString();
                formatter.close();
                value = newString;
            } catch (Exception e) {
                // keep the unformatted value
            }
        } else {
            if (resId == 0) {
                value = jwKey;
            } else {
                if (args == null) {
                    value = context.getResources().getString(resId);
                } else {
                    value = context.getResources().getString(resId, args);
                }
            }
        }

        for (ReplaceableKey replaceableKey : localizer.replaceableKeys) {
            String keyToReplace = "{" + replaceableKey.key + "}";
            if (value.contains(keyToReplace)) {
                value = value.replace(keyToReplace, get(replaceableKey.resId, context));
            }
        }

        newString = value != null ? value : jwKey;
        return newString.replaceAll("&amp;", "&").replaceAll("&gt;", ">").replaceAll("&lt;", "<");
    }

    /**
     * Returns the entries of myStrings whose keys are absent from the downloaded table; with no
     * cache, every entry is returned. For example, {a, b} checked against a cache {a} gives {b}.
     * It reads instance directly, so setup or getInstance must have run first.
     */
    public static Map<String, String> getMissingBackendStrings(Map<String, String> myStrings) {
        Map<String, String> backendStrings = instance.cache != null ? instance.cache.strings : Collections.<String, String>emptyMap();
        Map<String, String> diff = new HashMap<>();
        List<String> keys = new ArrayList<>(myStrings.keySet());

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);

            if (!backendStrings.containsKey(key)) {
                diff.put(key, myStrings.get(key));
            }
        }

        return diff;
    }

    /**
     * A non-forced call skips the network and notifies at once when the delegate's stored table is
     * under 48 hours old. A NullPointerException, such as one from a missing delegate, is
     * swallowed and the listener is still notified.
     */
    public void update(String locale, UpdateForced forced, boolean refresh, final OnStringUpdateListener onStringUpdateListener) {
        try {
            if (forced == UpdateForced.YES) {
                update(refresh, locale, onStringUpdateListener);
            } else {
                Strings skeleton = this.delegate.get();
                // For example, a table saved 10 hours ago: 10 h + 48 h is still after now, so the
                // fetch is skipped.
                if (skeleton != null && skeleton.getLastUpdate() + UPDATE_PERIOD >= System.currentTimeMillis()) {
                    if (onStringUpdateListener != null) {
                        onStringUpdateListener.onStringUpdated();
                    }
                } else {
                    update(refresh, locale, onStringUpdateListener);
                }
            }
        } catch (NullPointerException e) {
            if (onStringUpdateListener != null) {
                onStringUpdateListener.onStringUpdated();
            }
        }
    }


    private void update(boolean refresh, final String locale, final OnStringUpdateListener onStringUpdateListener) {
        // The translator locale stores an empty table without a network call, so every get returns
        // keys.
        if (TRANSLATOR_LANGUAGE.equals(locale)) {
            Strings strings = new Strings(Collections.<String, String>emptyMap());
            this.cache = strings;
            this.locale = locale;
            this.delegate.save(strings);
            this.delegate.saveLocale(this.locale);
            if (onStringUpdateListener != null) {
                onStringUpdateListener.onStringUpdated();
            }

            return;
        }

        // The request runs on the IO scheduler and its result is handled on the main thread, which
        // is where cache and locale get written.
        JWServicesFactory.INSTANCE.getI18nService().getStrings(refresh, locale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringsResponse>() {
                    @Override
                    public void accept(StringsResponse strings) {
                        // A null item keeps the old cache and locale but still fires the listener.
                        // Errors fire it too, so the listener cannot tell success from failure.
                        if (strings.item != null) {
                            Map<String, String> cache = formatKeys(strings.item);

                            JWLocalizer.this.cache = new Strings(cache);

                            JWLocalizer.this.locale = locale;
                            JWLocalizer.this.delegate.save(JWLocalizer.this.cache);
                            JWLocalizer.this.delegate.saveLocale(JWLocalizer.this.locale);
                        }
                        if (onStringUpdateListener != null) {
                            onStringUpdateListener.onStringUpdated();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (onStringUpdateListener != null) {
                            onStringUpdateListener.onStringUpdated();
                        }
                    }
                });
    }

    /**
     * Copies the table with each key passed through formatKey, which returns keys unchanged.
     */
    private Map<String, String> formatKeys(Map<String, String> strings) {
        Map<String, String> cache = new HashMap<>();
        for (Map.Entry<String, String> entry : strings.entrySet()) {
            cache.put(formatKey(entry.getKey()), entry.getValue());
        }
        return cache;
    }

    /**
     * Resets to the device locale and drops the cache, so get falls back to resources until the
     * forced refetch completes.
     */
    public void clear() {
        locale = getDefaultLocale();
        cache = null;

        if (delegate != null) {
            delegate.saveLocale(locale);
        }

        update(locale, UpdateForced.YES, false, null);
    }

    private static String formatKey(String key) {
        return key;
    }

    /**
     * Non-static inner class, so each instance refers to its localizer. lastUpdate is stamped at
     * creation and drives the 48-hour check in update.
     */
    public class Strings implements Serializable {
        private Map<String, String> strings;
        private long lastUpdate;

        Strings(Map<String, String> strings) {
            this.strings = strings;
            this.lastUpdate = System.currentTimeMillis();
        }

        long getLastUpdate() {
            return this.lastUpdate;
        }

        public Map<String, String> getStrings() {
            return strings;
        }
    }

    public interface Delegate {
        void save(Strings skeleton);

        void saveLocale(String locale);

        String getLocale();

        Strings get();
    }

    public enum UpdateForced {
        YES,
        NO
    }

    /**
     * Pairs a placeholder name with the resource id whose text replaces {name} in get.
     */
    public class ReplaceableKey {
        private String key;
        private int resId;

        ReplaceableKey(String key, int resId) {
            this.key = key;
            this.resId = resId;
        }
    }

    public interface OnStringUpdateListener {
        void onStringUpdated();
    }
}
