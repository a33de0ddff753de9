// Stand-in for Minecraft's main class: creates the client, runs the mods' client entrypoints, then
// reads commands from standard input, one a line, and prints what the game shows.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_339;
import net.minecraft.class_404;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7172;

/**
 * Unlike Minecraft's own main class, which parses its launch options and opens the game window,
 * this one ignores args; an unknown command or a RuntimeException, such as a bad number after tick
 * or a widget number out of range, prints one line and the loop goes on to the next command.
 */
public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws IOException {
		class_310 minecraft = new class_310();
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
		}

		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			String[] command = line.split(" ", 2);
			String argument = command.length > 1 ? command[1] : "";
			try {
				run(minecraft, command[0], argument);
			} catch (RuntimeException exception) {
				System.out.println("error: " + exception);
			}
		}
	}

	private static void run(class_310 minecraft, String command, String argument) {
		switch (command) {
			case "say" -> minecraft.chat.addMessage(argument);
			case "tick" -> minecraft.ticks += Integer.parseInt(argument);
			case "scroll" -> minecraft.chat.scroll(Integer.parseInt(argument));
			case "render" -> {
				class_332 graphics = new class_332(minecraft.method_22683());
				minecraft.chat.method_1805(new class_338.GraphicsAccess(graphics), graphics.method_51443(), minecraft.ticks, false);
			}
			case "lang" -> minecraft.method_1526().select(argument);
			case "options" -> open(minecraft, new class_404(minecraft.screen, minecraft.field_1690));
			// Mod Menu's part: a mod's config screen comes from its modmenu entrypoint.
			case "modmenu" -> {
				for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
					open(minecraft, api.getModConfigScreenFactory().create(minecraft.screen));
				}
			}
			case "click", "set" -> {
				String[] parts = argument.split(" ", 2);
				int number = Integer.parseInt(parts[0]);
				class_339 widget = minecraft.screen.widgets().get(number - 1);
				if (command.equals("click")) {
					((class_4185) widget).press();
				} else {
					((class_7172<?>.Slider) widget).set(parts[1]);
				}
				print(number, widget);
			}
			default -> System.out.println("unknown command: " + command);
		}
	}

	private static void open(class_310 minecraft, class_437 screen) {
		minecraft.screen = screen;
		screen.init();
		System.out.println(screen.title.getString());
		List<class_339> widgets = screen.widgets();
		for (int index = 0; index < widgets.size(); index++) {
			print(index + 1, widgets.get(index));
		}
	}

	private static void print(int number, class_339 widget) {
		System.out.println(number + ". " + widget.getMessage().getString());
	}
}
