/*
 * Registers with Mod Menu so that the mod's config entry opens a SmartChatBackgroundOptionsScreen,
 * with the constructor reference serving as the factory that receives the parent screen.
 */
package com.mibefen.smartcb.compat;

import com.mibefen.smartcb.client.gui.SmartChatBackgroundOptionsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class SmartChatBackgroundModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return SmartChatBackgroundOptionsScreen::new;
	}
}
