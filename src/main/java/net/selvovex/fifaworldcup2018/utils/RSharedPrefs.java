/*
 * Lazily created singleton over the private "squarez" SharedPreferences file. Getters pass
 * straight through, with one-argument forms defaulting to null, 0, false or -1. Each put opens a
 * fresh editor and calls commit, which writes synchronously, so the value is stored when the call
 * returns. The first getInstance call needs RProperties.contextOfApplication already set.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class RSharedPrefs {

	/**
	 * Name of the preferences file; changing it starts from an empty store.
	 */
	public static final String SQUAREZ = "squarez";
	private static RSharedPrefs instance;
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private RSharedPrefs() {
		prefs = RProperties.contextOfApplication.getSharedPreferences(SQUAREZ, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public Set<String> getStringSet(String key) {
		return prefs.getStringSet(key, null);
	}

	public void putStringSet(String key, Set<String> values) {
		// A fresh editor per write keeps each commit limited to this one key.
		editor = prefs.edit();
		editor.putStringSet(key, values);
		editor.commit();
	}

	public String getString(String prefsKey) {
		return prefs.getString(prefsKey, null);
	}

	public String getString(String prefsKey, String defValue) {
		return prefs.getString(prefsKey, defValue);
	}

	public int getInt(String prefsKey) {
		return prefs.getInt(prefsKey, 0);
	}

	public int getInt(String prefsKey, int defaultValue) {
		return prefs.getInt(prefsKey, defaultValue);
	}

	public void putString(String prefsKey, String value) {
		editor = prefs.edit();
		editor.putString(prefsKey, value);
		editor.commit();
	}

	public void putInt(String prefsKey, int value) {
		editor = prefs.edit();
		editor.putInt(prefsKey, value);
		editor.commit();
	}

	public boolean getBoolean(String prefsKey) {
		return prefs.getBoolean(prefsKey, false);
	}

	public boolean getBoolean(String prefsKey, boolean defValue) {
		return prefs.getBoolean(prefsKey, defValue);
	}

	public void putBoolean(String prefsKey, boolean value) {
		editor = prefs.edit();
		editor.putBoolean(prefsKey, value);
		editor.commit();
	}

	public long getLong(String prefsKey) {
		// The -1 default matches the "not yet stored" check used for the first-run time in
		// RProperties.
		return prefs.getLong(prefsKey, -1);
	}

	public long getLong(String prefsKey, long defaultValue) {
		return prefs.getLong(prefsKey, defaultValue);
	}

	public void putLong(String prefsKey, long value) {
		editor = prefs.edit();
		editor.putLong(prefsKey, value);
		editor.commit();
	}

	public boolean hasValue(String prefsKey) {
		return prefs.contains(prefsKey);
	}

	/**
	 * Created on first use and reused afterwards, so every caller shares one prefs object.
	 */
	public static RSharedPrefs getInstance() {
		if (instance == null) {
			instance = new RSharedPrefs();
		}
		return instance;
	}

}
