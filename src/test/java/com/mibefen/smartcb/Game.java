package com.mibefen.smartcb;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Starts the game through the launcher, as the README does, on a game directory that the test made,
 * and returns what the game printed; the log goes to log.txt in that directory.
 */
final class Game {
	private Game() {
	}

	static Path configFile(Path gameDir) {
		return gameDir.resolve("config/smart_chat_background.json");
	}

	static String run(Path gameDir, String config, String... commands) throws IOException, InterruptedException {
		if (config != null) {
			Files.createDirectories(configFile(gameDir).getParent());
			Files.writeString(configFile(gameDir), config);
		}
		// This is needed when no config was written, since the log file below can only be created
		// in an existing directory.
		Files.createDirectories(gameDir);
		// A separate JVM on the test's class path, entered through KnotClient.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				"net.fabricmc.loader.impl.launch.knot.KnotClient", "--gameDir", gameDir.toString())
				.redirectError(gameDir.resolve("log.txt").toFile())
				.start();
		// Closing the writer ends the game's input after the last command.
		try (Writer input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
			input.write(String.join("\n", commands) + "\n");
		}
		// Output is read to the end before waiting, so a full pipe cannot stall the child.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), output + Files.readString(gameDir.resolve("log.txt")));
		return output;
	}
}
