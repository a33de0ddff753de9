/*
 * Checks the printed fills and blur passes of the chat background; under the stubs a character is
 * 6 px wide, rows are 9 px tall with the newest ending at y 200, and a plain row reaches x 328.
 */
package com.mibefen.smartcb;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChatBackgroundTest {
	@Test
	void backgroundEndsAtTheMessageWidthPlusPadding(@TempDir Path gameDir) throws Exception {
		// "hello" is 30 px wide, so the default padding 4 puts the right edge at 34; the second
		// fill is a one-pixel strip below the row.
		assertEquals("""
				fill -4 191 34 200 #7F000000
				fill -4 200 34 201 #7F000000
				""", Game.run(gameDir, null, "say hello", "render"));
	}

	@Test
	void blurPassesRunBeforeEachFill(@TempDir Path gameDir) throws Exception {
		assertEquals("""
				blur swap radius 4
				scissor 0 68 88 42
				blur main radius 4
				scissor 0 80 76 16
				fill -4 191 34 200 #7F000000
				blur swap radius 4
				scissor 0 66 88 26
				blur main radius 4
				scissor 0 78 76 2
				fill -4 200 34 201 #7F000000
				""", Game.run(gameDir, "{\"blurEnabled\": true}", "say hello", "render"));
	}

	/**
	 * The wrapped message's longer line has 53 characters, 318 px, and with padding 20 both its
	 * rows are capped at 328; the one-pixel strip under them starts at 50, where the "short" fill
	 * ends.
	 */
	@Test
	void rowsShareTheirMessageWidthAreCappedAndStripped(@TempDir Path dir) throws Exception {
		// Newest first: an empty message, "short", a message wrapped into two lines, "first".
		assertEquals("""
				fill -4 182 50 191 #7F000000
				fill -4 191 50 192 #7F000000
				fill -4 173 328 182 #7F000000
				fill 50 182 328 183 #7F000000
				fill -4 164 328 173 #7F000000
				fill -4 155 50 164 #7F000000
				""", Game.run(dir.resolve("smart"), "{\"rightPadding\": 20}", "say first",
				"say the quick brown fox jumps over the lazy dog again and then the end", "say short", "say", "render"));

		assertEquals("fill -4 191 328 200 #7F000000\n", Game.run(dir.resolve("off"), "{\"enabled\": false}", "say hello", "render"));
	}

	@Test
	void blurSplitsAtTheUpperRowAndFadesWithTheLine(@TempDir Path gameDir) throws Exception {
		String output = Game.run(gameDir, "{\"blurEnabled\": true, \"blurRadius\": 10}", "say hi", "say a wider message", "render",
				"tick 190", "render", "tick 10", "render");

		// The first render splits the wide row's blur at x 40 in framebuffer pixels, where the
		// "hi" row ends: 16 plus the 4 left of zero, doubled at GUI scale 2; the other part ends
		// at 196, which is 94 plus 4, doubled.
		String firstRender = output.substring(0, output.indexOf("fill -4 191 94 200"));
		assertEquals("""
				blur swap radius 10
				scissor 0 56 64 66
				blur main radius 10
				scissor 0 80 40 18
				blur swap radius 10
				scissor 16 56 204 66
				blur main radius 10
				scissor 40 80 156 16
				""", firstRender);
		// At tick 190 the fade is 0.5: alpha 63 of 127, radius 5 in all eight passes; at tick 200 nothing is drawn.
		assertEquals(8, output.split("radius 5\n").length - 1);
		assertTrue(output.endsWith("""
				blur swap radius 5
				scissor 0 84 54 46
				blur main radius 5
				scissor 0 98 40 16
				fill -4 182 16 191 #3F000000
				"""), output);
	}
}
