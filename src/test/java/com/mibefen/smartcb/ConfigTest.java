/*
 * Checks the config file: the defaults are written at start, a file that is not JSON is replaced
 * by them, and out-of-range values are clamped on screen while the file keeps them.
 */
package com.mibefen.smartcb;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigTest {
	private static final String DEFAULTS = "{\"enabled\": true, \"rightPadding\": 4, \"blurEnabled\": false, \"blurRadius\": 4}";

	@Test
	void startLogsAndWritesTheDefaults(@TempDir Path gameDir) throws Exception {
		Game.run(gameDir, null);

		assertTrue(Files.readString(gameDir.resolve("log.txt")).contains("Smart Chat Background initialized"));
		// Comparing parsed JSON ignores key order and whitespace in the written file.
		assertEquals(JsonParser.parseString(DEFAULTS), JsonParser.parseString(Files.readString(Game.configFile(gameDir))));
	}

	@Test
	void invalidFileIsReplacedAndOutOfRangeValuesAreClampedInEffectOnly(@TempDir Path dir) throws Exception {
		Game.run(dir.resolve("invalid"), "not json {");
		assertEquals(JsonParser.parseString(DEFAULTS), JsonParser.parseString(Files.readString(Game.configFile(dir.resolve("invalid")))));

		String outOfRange = "{\"rightPadding\": 50, \"blurRadius\": 0}";
		// Mod Menu shows padding 50 held to 20 and blur radius 0 raised to 1, yet the file still
		// holds the text exactly as written.
		String shown = Game.run(dir.resolve("range"), outOfRange, "modmenu");
		assertTrue(shown.contains("2. Padding: 20 px\n3. Blurred bg: OFF\n4. Blur strength: 1\n"), shown);
		assertEquals(outOfRange, Files.readString(Game.configFile(dir.resolve("range"))));
	}
}
