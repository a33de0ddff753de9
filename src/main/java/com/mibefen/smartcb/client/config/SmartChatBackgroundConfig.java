/*
 * Keeps one shared settings object for the chat background, stored as pretty-printed JSON in the
 * loader's config directory. load() replaces the shared object from disk and clamps its numbers
 * into range. When the file is absent or unreadable, it falls back to defaults and writes them
 * out. Each setter clamps where needed and saves the whole object only when the value really
 * changes, so repeating a value causes no disk write.
 */
package com.mibefen.smartcb.client.config;

import com.mibefen.smartcb.SmartChatBackgroundClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class SmartChatBackgroundConfig {
	public static final int MIN_RIGHT_PADDING = 0;
	public static final int MAX_RIGHT_PADDING = 20;
	public static final int DEFAULT_RIGHT_PADDING = 4;
	public static final int MIN_BLUR_RADIUS = 1;
	public static final int MAX_BLUR_RADIUS = 10;
	public static final int DEFAULT_BLUR_RADIUS = 4;
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("smart_chat_background.json");
	/**
	 * Starts as defaults, and every later assignment is non-null, so get() never returns null,
	 * even before load().
	 */
	private static SmartChatBackgroundConfig instance = defaults();

	/**
	 * These initializers also act as defaults for keys missing from the JSON, because Gson builds
	 * the object through the implicit no-argument constructor before filling fields.
	 */
	private boolean enabled = true;
	private int rightPadding = DEFAULT_RIGHT_PADDING;
	private boolean blurEnabled = false;
	private int blurRadius = DEFAULT_BLUR_RADIUS;

	private static SmartChatBackgroundConfig defaults() {
		return new SmartChatBackgroundConfig();
	}

	public static SmartChatBackgroundConfig get() {
		return instance;
	}

	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			instance = defaults();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			SmartChatBackgroundConfig loaded = GSON.fromJson(reader, SmartChatBackgroundConfig.class);
			// Gson returns null for an empty file, which is replaced by defaults here.
			instance = loaded == null ? defaults() : loaded;
			// Hand-edited values out of range are pulled back in, e.g. rightPadding 35 becomes 20
			// and blurRadius 0 becomes 1; the clamped values reach disk only at the next save.
			instance.sanitize();
		} catch (IOException | JsonParseException exception) {
			// Malformed JSON or a read error ends here, and save() then overwrites the bad file
			// with defaults.
			SmartChatBackgroundClient.LOGGER.warn("Failed to load Smart Chat Background config, using defaults", exception);
			instance = defaults();
			save();
		}
	}

	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException exception) {
			SmartChatBackgroundClient.LOGGER.warn("Failed to save Smart Chat Background config", exception);
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			save();
		}
	}

	public int getRightPadding() {
		return this.rightPadding;
	}

	public void setRightPadding(int rightPadding) {
		int clamped = clampPadding(rightPadding);
		if (this.rightPadding != clamped) {
			this.rightPadding = clamped;
			save();
		}
	}

	public boolean isBlurEnabled() {
		return this.blurEnabled;
	}

	public void setBlurEnabled(boolean blurEnabled) {
		if (this.blurEnabled != blurEnabled) {
			this.blurEnabled = blurEnabled;
			save();
		}
	}

	public int getBlurRadius() {
		return this.blurRadius;
	}

	public void setBlurRadius(int blurRadius) {
		int clamped = clampBlurRadius(blurRadius);
		if (this.blurRadius != clamped) {
			this.blurRadius = clamped;
			save();
		}
	}

	private void sanitize() {
		this.rightPadding = clampPadding(this.rightPadding);
		this.blurRadius = clampBlurRadius(this.blurRadius);
	}

	private static int clampPadding(int value) {
		return Math.max(MIN_RIGHT_PADDING, Math.min(MAX_RIGHT_PADDING, value));
	}

	private static int clampBlurRadius(int value) {
		return Math.max(MIN_BLUR_RADIUS, Math.min(MAX_BLUR_RADIUS, value));
	}
}
