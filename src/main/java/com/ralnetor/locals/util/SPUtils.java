/*
 * Static helpers over Android SharedPreferences that use two separate stores: a named file whose
 * name is held in FILLNAME, used by the list, single string/int, remove and clear helpers, and the
 * app's default preferences, used by the typed get/set*Preference pairs. A List<String> is
 * flattened into one int key listKey+"size" and one string key per index listKey+i, so
 * putStrListValue, getStrListValue and removeStrList must be given the same listKey. Writes to the
 * named file go through apply, while the default-preference setters use commit and return its
 * result. saveArea and getArea keep a Java-serialized object as a Base64 string under a tag, in a
 * preference file named by the caller.
 */
package com.ralnetor.locals.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.ralnetor.locals.area.AreaBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SPUtils {

    /**
     * Public and not final, so reassigning it makes every named-file helper read and write a
     * different file; keys already saved stay in the old file.
     */
    public static String FILLNAME = "table";

    private SPUtils() {

    }
    /**
     * 保存List<String></String>
     *
     * @param context
     * @param listKey List<String></String>的key
     * @param values  List<String></String>
     */
    public static void putStrListValue(Context context, String listKey,
                                       List<String> values) {
        // A null list returns without touching stored entries, while an empty list still clears
        // the old entries and stores a size of 0.
        if (values == null) {
            return;
        }

        // Clearing first matters when the new list is shorter: with 5 old entries and 2 new ones,
        // keys listKey2 to listKey4 would otherwise stay in the file.
        removeStrList(context, listKey);
        int size = values.size();
        // With listKey "tags" and two values the keys become "tagssize" = 2, "tags0" and "tags1".
        putIntValue(context, listKey + "size", size);
        for (int i = 0; i < size; i++) {
            putStringValue(context, listKey + i, values.get(i));
        }
    }

    /**
     * 获取保存的List<String></String>
     *
     * @param context
     * @param listKey List<String></String>的key
     * @return List<String></String>
     */
    public static List<String> getStrListValue(Context context, String listKey) {
        List<String> values = new ArrayList();
        // An unknown listKey has no size key, so the result is an empty list rather than null.
        int size = getIntValue(context, listKey + "size", 0);
        for (int i = 0; i < size; i++) {
            // An index entry that is missing comes back as a null element, so the list keeps its
            // stored size.
            values.add(getStringValue(context, listKey + i, null));
        }

        return values;
    }

    public static String getStringValue(Context context, String key, String defValue) {
        // Mode 0 is Context.MODE_PRIVATE, the same mode remove and clear pass by name, so all
        // named-file helpers open one store.
        return context.getSharedPreferences(FILLNAME, 0).getString(key, defValue);
    }

    public static void putStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILLNAME, 0).edit();
        editor.putString(key, value);
        // apply makes the value visible to later reads in this process at once and writes it to
        // disk in the background, without reporting failure.
        editor.apply();
    }

    public static void putIntValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILLNAME, 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 清空保存的List<String></String>
     *
     * @param context
     * @param listKey List<String></String>的key
     */
    public static void removeStrList(Context context, String listKey) {
        int size = getIntValue(context, listKey + "size", 0);
        // A size of 0 covers both an empty saved list and a key that was never saved; in either
        // case there is nothing to remove.
        if (size == 0) {
            return;
        }

        remove(context, listKey + "size");
        for (int i = 0; i < size; i++) {
            remove(context, listKey + i);
        }
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILLNAME, 0).getInt(key, defValue);
    }

    public static String getStringPreference(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when the key is absent; the empty string is only returned when no
        // preferences object is obtained.
        if (preferences != null) return preferences.getString(name, null);
        return "";
    }

    public static boolean setStringPreference(Context context, String name, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null)
            if (!(TextUtils.isEmpty(name)
            )) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(name, value);
                // commit writes synchronously and returns whether the write reached storage,
                // unlike the apply used by the named-file helpers.
                return editor.commit();
            }
        return false;
    }

    public static float getFloatPreference(Context context, String name, float defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) return preferences.getFloat(name, defValue);
        return defValue;
    }

    public static boolean setFloatPreference(Context context, String name, float value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(name, value);
            return editor.commit();
        }
        return false;
    }

    public static long getLongPreference(Context context, String name, long defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) return preferences.getLong(name, defValue);
        return defValue;
    }

    public static boolean setLongPreference(Context context, String name, long value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(name, value);
            return editor.commit();
        }
        return false;
    }

    public static int getIntegerPreference(Context context, String name, int defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) return preferences.getInt(name, defValue);
        return defValue;
    }

    public static boolean setIntegerPreference(Context context, String name, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(name, value);
            return editor.commit();
        }
        return false;
    }

    public static boolean getBooleanPreference(Context context, String name, boolean defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) return preferences.getBoolean(name, defValue);
        return defValue;
    }

    public static boolean setBooleanPreference(Context context, String name, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(name, value);
            return editor.commit();
        }
        return false;
    }

    public static void remove(Context context, String key) {
        // Removes from the named file only; keys written by the set*Preference methods in the
        // default preferences are untouched.
        SharedPreferences settings = context.getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Wipes every key in the named file, including all stored lists and their size keys.
        editor.clear();
        editor.apply();
    }

    public static void saveArea(Context context, String name, String tag, List<AreaBean> areas) throws Exception {
        // The check looks at the runtime class of the list (an ArrayList passes) and not at its
        // elements; a null list fails it and reaches the throw below.
        if (areas instanceof Serializable) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(bao);
                // An element that cannot be serialized makes writeObject throw
                // NotSerializableException, an IOException, which is caught below, so nothing is
                // saved.
                oos.writeObject(areas);
                // Base64 turns the binary object stream into text that putString can store;
                // getArea decodes it with the same DEFAULT flag.
                String area = new String(Base64.encode(bao.toByteArray(), Base64.DEFAULT));
                editor.putString(tag, area);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new Exception("AreaBean must implements Serializable");
        }
    }

    public static AreaBean getArea(Context context, String name, String tag) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String area = preferences.getString(tag, "");
        ObjectInputStream ois;
        AreaBean areaBean = null;
        // When the tag is absent the empty string decodes to no bytes, the ObjectInputStream
        // constructor then throws, and null is returned.
        ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(area.getBytes(), Base64.DEFAULT));
        try {
            ois = new ObjectInputStream(bis);
            // An IOException or ClassNotFoundException leaves areaBean null, so callers get null
            // rather than an exception for those failures.
            areaBean = (AreaBean) ois.readObject();
        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        }
        return areaBean;
    }
}
