// Stand-in for MMKV (com.tencent.mmkv): the served AAR runs only on its native libmmkv.so, which has no desktop-JVM build; this one keeps the values in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * A key-value store whose every write is committed at once (MMKV needs no commit/apply), so a
 * value written is there after a restart. It is itself the SharedPreferences and its Editor, as
 * MMKV is.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before defaultMMKV(); returns the storage folder. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        defaultInstance = null;
        // MMKV itself returns its own root folder (files/mmkv) and keeps its data there; this stub
        // returns the app's shared_prefs folder, where SharedPreferences keeps the default store
        // as mmkv.default.xml.
        return new File(appContext.getFilesDir().getParentFile(), "shared_prefs").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, @Nullable String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return prefs.getBoolean(key, false);
    }

    @Nullable
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }

    // SharedPreferences

    @Override
    public Map<String, ?> getAll() {
        // MMKV itself throws UnsupportedOperationException from getAll; this stub returns every
        // stored entry.
        return prefs.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // MMKV itself throws UnsupportedOperationException here; this stub registers the listener
        // on the backing preferences, so it hears each write made through this store.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // MMKV itself throws here too; this stub passes the call on to the backing preferences.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // SharedPreferences.Editor: each call is written at once

    @Override
    public Editor putString(String key, @Nullable String value) {
        prefs.edit().putString(key, value).commit();
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        prefs.edit().putStringSet(key, values).commit();
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        return this;
    }

    @Override
    public Editor remove(String key) {
        prefs.edit().remove(key).commit();
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    /** Values are already written. */
    @Override
    public boolean commit() {
        return true;
    }

    /** Values are already written. */
    @Override
    public void apply() {
    }
}
