/*
 * Drives the Chat Settings and Mod Menu screens through typed commands, then checks the labels
 * they print, the render that follows and the saved config file.
 */
package com.mibefen.smartcb;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SettingsScreensTest {
	@Test
	void chatSettingsChangesAreSavedAndRendered(@TempDir Path gameDir) throws Exception {
		// Padding 50 is held to 20, click 5 turns blur on, and chat scale 0.5 puts the row's
		// bottom at floor(200 / 0.5) = 400 and its right edge at 30 px of "hello" plus 20 = 50;
		// after click 3 the full width is ceil(320 / 0.5) + 8 = 648.
		String output = Game.run(gameDir, null, "options", "set 4 50", "click 5", "set 6 7", "set 1 0.5", "say hello", "render",
				"click 3", "render");

		assertEquals("""
				Chat Settings
				1. Chat Scale: 1.0
				2. Text Background Opacity: 0.5
				3. Smart background: ON
				4. Padding: 4 px
				5. Blurred bg: OFF
				6. Blur strength: 4
				4. Padding: 20 px
				5. Blurred bg: ON
				6. Blur strength: 7
				1. Chat Scale: 0.5
				blur swap radius 7
				scissor 0 62 72 46
				blur main radius 7
				scissor 0 80 54 8
				fill -4 391 50 400 #7F000000
				""", output.substring(0, output.indexOf("blur swap radius 7", output.indexOf("fill"))));
		// With the smart background off the row fills the chat's full width, still blurred.
		assertTrue(output.contains("fill -4 391 648 400 #7F000000\n"), output);
		assertEquals(JsonParser.parseString("{\"enabled\": false, \"rightPadding\": 20, \"blurEnabled\": true, \"blurRadius\": 7}"),
				JsonParser.parseString(Files.readString(Game.configFile(gameDir))));
	}

	@Test
	void modMenuScreenListsTheSettingsInTheGameLanguage(@TempDir Path gameDir) throws Exception {
		// Labels are looked up again after "lang ru_ru", so the second listing comes from the
		// mod's ru_ru language file.
		assertEquals("""
				Smart Chat Background
				1. Smart background: ON
				2. Padding: 4 px
				3. Blurred bg: OFF
				4. Blur strength: 4
				Умный фон чата
				1. Умный фон: Вкл
				2. Отступ: 4 px
				3. Размытие: Выкл
				4. Сила размытия: 4
				""", Game.run(gameDir, null, "modmenu", "lang ru_ru", "modmenu"));
	}
}
