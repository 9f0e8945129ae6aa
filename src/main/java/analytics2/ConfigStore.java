/*
 * Keeps analytics configuration in a shared ConfigHolder2 and mirrors it as one JSON string in
 * private SharedPreferences. loadConfigurations must run first: it records the Context and
 * restores the "final" and "default" maps from storage. saveConfigurations later uses that Context
 * to write or clear the stored string. Each path that changes the maps puts them into the holder
 * and then calls setChanged.
 */
package analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import re.JsonStreamWriter;

public final class ConfigStore {

	private static final String CONFIGURATIONS_PREF_KEY = "configurations";
	private static final String DEFAULT_CFG_KEY = "default";
	private static final String FINAL_CFG_KEY = "final";
	private final static String TJC_PREFRENCES = "tjcPrefrences";
	public final ConfigHolder2 configObservable;
	public Context context;
	public static final ConfigStore INSTANCE = new ConfigStore();

	public ConfigStore() {
		this.configObservable = new ConfigHolder2();
	}

	public synchronized void loadConfigurations(final Context context) {
		// Runs once: after a non-null Context is stored, later calls return at once even with a
		// different Context, so storage is read only on the first call.
		if (context == null || this.context != null) {
			return;
		}
		this.context = context;

		final SharedPreferences sharedPrefs = this.context.getSharedPreferences(TJC_PREFRENCES, Context.MODE_PRIVATE);
		final SharedPreferences preferences = this.context.getSharedPreferences(TJC_PREFRENCES, Context.MODE_PRIVATE);
		final String jsonString = preferences.getString(CONFIGURATIONS_PREF_KEY, null);

		if (jsonString != null) {
			try {
				final JsonReader2 r = JsonReader2.fromString(jsonString);
				final Map<String, Map<String, Object>> map;
				try {
					map = r.readMap();
				} finally {
					r.close();
				}
				this.configObservable.finalConfig.values = map.get(FINAL_CFG_KEY);
				this.configObservable.defaultConfig.values = map.get(DEFAULT_CFG_KEY);
				this.configObservable.setChanged();
			} catch (final Exception e) {
				sharedPrefs.edit().remove(CONFIGURATIONS_PREF_KEY).apply();
			}

		}
	}

	/**
	 * Needs the Context set by loadConfigurations. A Map is applied to the holder and stored, null
	 * clears both values and the stored key, and any other type is ignored.
	 */
	public void saveConfigurations(final Object cachedConfigurations) {
		if (cachedConfigurations instanceof Map) {
			// Failures anywhere in this block are swallowed; because the holder is updated before
			// the write, memory can hold the new maps while storage keeps the old string.
			try {
				final Map<String, Map<String, Object>> map = (Map<String, Map<String, Object>>) cachedConfigurations;
				this.configObservable.finalConfig.values = map.get(FINAL_CFG_KEY);
				this.configObservable.defaultConfig.values = map.get(DEFAULT_CFG_KEY);
				this.configObservable.setChanged();

				final StringWriter sw = new StringWriter();

				final JsonStreamWriter jsonWriter = new JsonStreamWriter(sw);
				try {
					jsonWriter.writeValue(cachedConfigurations);
				} catch (final IOException e) {
					Log2.propagate(e);
					throw null;
				}

				((StringWriter) jsonWriter.out).flush();
				final String string = sw.toString();
				final SharedPreferences preferences = this.context.getSharedPreferences(TJC_PREFRENCES, Context.MODE_PRIVATE);
				preferences.edit().putString(CONFIGURATIONS_PREF_KEY, string).apply();
			} catch (final Exception ignore) {

			}
		} else if (cachedConfigurations == null) {
			this.configObservable.finalConfig.values = null;
			this.configObservable.defaultConfig.values = null;
			this.configObservable.setChanged();

			final SharedPreferences preferences = this.context.getSharedPreferences(TJC_PREFRENCES, Context.MODE_PRIVATE);
			preferences.edit().remove(CONFIGURATIONS_PREF_KEY).apply();
		}
	}

}
