// Stand-in for Mod Menu's API: a mod's modmenu entrypoint hands over its config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
