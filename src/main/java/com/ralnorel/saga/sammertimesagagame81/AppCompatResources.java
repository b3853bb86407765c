/*
 * Resolves drawables and color state lists for a Context, and keeps a cache of color lists per
 * context and per configuration for API levels below 23. getColorStateList tries the cache first,
 * then inflates the resource as XML and caches the result, and finally falls back to
 * ContextCompat. On API 23 and above it hands the whole lookup to the Context. Cache reads and
 * writes both hold cacheLock, and a cached list is returned only while the context's current
 * Configuration equals the one stored with it.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    /**
     * Gives each thread its own reusable TypedValue for isColorResource, so no call allocates
     * after the first one on that thread.
     */
    private static final ThreadLocal tempValue = new ThreadLocal();
    /**
     * Maps each Context, held weakly, to a SparseArray from resource id to ColorStateListEntry;
     * the map can drop entries for a context that nothing else references.
     */
    private static final WeakHashMap colorCache = new WeakHashMap(0);
    /**
     * Guards every access to colorCache, since neither WeakHashMap nor SparseArray is
     * synchronized.
     */
    private static final Object cacheLock = new Object();

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }

        // A cache miss and a stale entry both give null here and fall through to inflation.
        ColorStateList tintList = getCachedColorStateList(context, resId);
        if (tintList != null) {
            return tintList;
        }

        tintList = inflateColorStateList(context, resId);
        if (tintList != null) {
            addCachedColorStateList(context, resId, tintList);
            return tintList;
        }

        return ContextCompat.getColorStateList(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A resource that resolves to a literal color int is not an XML selector, so returning
        // null sends the caller to the ContextCompat fallback without caching.
        if (isColorResource(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        // Any parse failure is logged and returns null, which also leads to the ContextCompat
        // fallback.
        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorCache.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListEntry entry = (ColorStateListEntry) entries.get(resId);
                if (entry != null) {
                    // A configuration change such as orientation or locale makes the stored
                    // Configuration unequal, so the caller re-inflates and stores a fresh entry.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    // 구성이 다르면 캐시 제거
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    private static void addCachedColorStateList(Context context, int resId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorCache.get(context);
            if (entries == null) {
                entries = new SparseArray();
                colorCache.put(context, entries);
            }
            // Stores the configuration current at insert time, which getCachedColorStateList
            // checks later.
            entries.append(resId, new ColorStateListEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static boolean isColorResource(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // With resolveRefs true, an alias to a color value is classified by the type of its final
        // value.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = (TypedValue) tempValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tempValue.set(tv);
        }
        return tv;
    }

    private static class ColorStateListEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration  = configuration;
        }
    }
}
