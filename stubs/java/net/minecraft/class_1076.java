// Stand-in for Minecraft's language manager (LanguageManager): looks keys up in the mods' language
// files, as Fabric hands the game each mod's assets.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class class_1076 {
	private String selected = "en_us";

	public String method_4669() {
		return this.selected;
	}

	public void select(String code) {
		this.selected = code;
	}

	/** The selected language first, then en_us, else the key itself. */
	public String translate(String key) {
		for (String code : List.of(this.selected, "en_us")) {
			for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
				String path = "assets/" + mod.get("id").getAsString() + "/lang/" + code + ".json";
				try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
					JsonObject language = in == null ? new JsonObject()
							: JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					if (language.has(key)) {
						return language.get(key).getAsString();
					}
				} catch (IOException exception) {
					throw new UncheckedIOException(exception);
				}
			}
		}
		return key;
	}
}
