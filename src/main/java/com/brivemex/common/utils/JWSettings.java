/*
 * Thin wrapper over one private SharedPreferences file whose name comes from the common SDK
 * delegate. Entries are keyed by an enum constant's name(), so constants with the same name from
 * different enums share one entry. Every setter writes through save, which opens an editor, lets a
 * callback fill it and commits.
 */
package com.brivemex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivemex.common.JWCommonSDK;

public class JWSettings {
    private String fileNameKey;
    private SharedPreferences sharedPreferences;

    public JWSettings(Context context) {
        this.fileNameKey = JWCommonSDK.getInstance().getDelegate().getSettingsFileName();
        this.sharedPreferences = context.getSharedPreferences(fileNameKey, Context.MODE_PRIVATE);
    }

    public String getFileNameKey() {
        return fileNameKey;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Each call builds a new wrapper and reads the file name from the delegate again.
     */
    public static JWSettings get(Context context) {
        return new JWSettings(context);
    }

    public interface OnSaveListener {
        void onSave(SharedPreferences.Editor editor);
    }

    public void save(OnSaveListener onSaveListener) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        onSaveListener.onSave(editor);
        // commit writes synchronously on the calling thread, so each setter blocks until the file
        // is written.
        editor.commit();
    }

    public boolean getBoolean(Enum<?> key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(Enum<?> key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key.name(), defaultValue);
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(Enum<?> key) {
        return sharedPreferences.getLong(key.name(), 0L);
    }

    public void setBoolean(final Enum<?> key, final boolean value) {
        save(new OnSaveListener() {
            @Override
            public void onSave(SharedPreferences.Editor editor) {
                editor.putBoolean(key.name(), value);
            }
        });
    }

    public void setLong(final Enum<?> key, final long value) {
        save(new OnSaveListener() {
            @Override
            public void onSave(SharedPreferences.Editor editor) {
                editor.putLong(key.name(), value);
            }
        });
    }

    /**
     * A missing key reads as null.
     */
    public String getString(Enum<?> key) {
        return sharedPreferences.getString(key.name(), null);
    }

    /**
     * A missing key reads as -1, so a stored -1 cannot be told apart from an absent entry.
     */
    public int getInt(Enum<?> key) {
        return sharedPreferences.getInt(key.name(), -1);
    }

    public void setString(final Enum<?> key, final String value) {
        save(new OnSaveListener() {
            @Override
            public void onSave(SharedPreferences.Editor editor) {
                editor.putString(key.name(), value);
            }
        });
    }

    /**
     * The Integer is unboxed by putInt, so passing null throws NullPointerException when the
     * callback runs inside save.
     */
    public void setInt(final Enum<?> key, final Integer value) {
        save(new OnSaveListener() {
            @Override
            public void onSave(SharedPreferences.Editor editor) {
                editor.putInt(key.name(), value);
            }
        });
    }
}
