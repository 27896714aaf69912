// Stand-in for MMKV (com.tencent.mmkv): the real AAR keeps its store in native code that can't load on the
// JVM. Here each MMKV id is a JSON file under the app's files dir (files/mmkv/<id>.json), read once and
// rewritten on every change. Typed values (string, int, long, float, double, bool, bytes, string set) keep
// their type. Like MMKV it is also a SharedPreferences and its own Editor (edits apply at once).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static final String DEFAULT_ID = "mmkv.default";
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /**
     * Sets the store folder to files/mmkv of the given context. Calling it again with the same folder keeps
     * the open instances; a different folder (a new app data dir, as in each Robolectric test) drops them.
     */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        if (rootDir == null || !rootDir.getAbsolutePath().equals(dir.getAbsolutePath())) {
            instances.clear();
            rootDir = dir;
        }
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID + ".json"));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, long value) { return put(key, value); }

    public boolean encode(String key, float value) { return put(key, value); }

    public boolean encode(String key, double value) { return put(key, value); }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }

    // ---- decode ----

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    /**
     * A value stored under another type gives the default here, because each entry keeps its Java
     * type; MMKV itself keeps no type, so it decodes the stored bytes as the asked type.
     */
    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }

    /**
     * Any stored number is converted here, so an int 3 read with decodeFloat gives 3.0f; MMKV
     * instead reads that int's raw bytes as a float.
     */
    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        boolean changed = false;
        for (String key : keys) changed |= values.remove(key) != null;
        if (changed) save();
    }

    public synchronized String[] allKeys() { return values.keySet().toArray(new String[0]); }

    public synchronized long count() { return values.size(); }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // ---- SharedPreferences ----

    @Override
    public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }

    @Override
    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }

    @Override
    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }

    @Override
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }

    @Override
    public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }

    @Override
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    @Override
    public boolean contains(String key) { return containsKey(key); }

    @Override
    public Editor edit() { return this; }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support for MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support for MMKV");
    }

    // ---- Editor: every put is written at once, so commit and apply have nothing left to do ----

    @Override
    public Editor putString(String key, String value) { encode(key, value); return this; }

    @Override
    public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }

    @Override
    public Editor putInt(String key, int value) { encode(key, value); return this; }

    @Override
    public Editor putLong(String key, long value) { encode(key, value); return this; }

    @Override
    public Editor putFloat(String key, float value) { encode(key, value); return this; }

    @Override
    public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }

    @Override
    public Editor remove(String key) { removeValueForKey(key); return this; }

    @Override
    public Editor clear() { clearAll(); return this; }

    @Override
    public boolean commit() { return true; }

    @Override
    public void apply() { }

    // ---- storage ----

    /** A null value removes the key, as encoding null does in MMKV. */
    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    // File format: {"key": ["type", value], ...}; type is s, i, l, f, d, b, bytes (Base64) or set (array).
    private boolean save() {
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                JSONArray entry = new JSONArray();
                if (v instanceof String) entry.put("s").put(v);
                else if (v instanceof Integer) entry.put("i").put(v);
                else if (v instanceof Long) entry.put("l").put(v);
                else if (v instanceof Float) entry.put("f").put(v.toString());
                else if (v instanceof Double) entry.put("d").put(v.toString());
                else if (v instanceof Boolean) entry.put("b").put(v);
                else if (v instanceof byte[]) entry.put("bytes").put(Base64.encodeToString((byte[]) v, Base64.NO_WRAP));
                else if (v instanceof Set) entry.put("set").put(new JSONArray((Set<?>) v));
                else continue;
                root.put(e.getKey(), entry);
            }
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Each change rewrites the whole store to a temporary file and renames it over the old
            // one, whereas MMKV appends to a memory-mapped file and rewrites it only when the file
            // fills up.
            return tmp.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    private void load() {
        if (!file.exists()) return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONArray entry = root.getJSONArray(key);
                String type = entry.getString(0);
                switch (type) {
                    case "s": values.put(key, entry.getString(1)); break;
                    case "i": values.put(key, entry.getInt(1)); break;
                    case "l": values.put(key, entry.getLong(1)); break;
                    case "f": values.put(key, Float.parseFloat(entry.getString(1))); break;
                    case "d": values.put(key, Double.parseDouble(entry.getString(1))); break;
                    case "b": values.put(key, entry.getBoolean(1)); break;
                    case "bytes": values.put(key, Base64.decode(entry.getString(1), Base64.NO_WRAP)); break;
                    case "set":
                        JSONArray array = entry.getJSONArray(1);
                        Set<String> set = new HashSet<>();
                        for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
                        values.put(key, set);
                        break;
                    default: break;
                }
            }
        } catch (IOException | org.json.JSONException e) {
            values.clear();
        }
    }
}
