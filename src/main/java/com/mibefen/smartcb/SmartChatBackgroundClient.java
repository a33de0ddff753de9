/*
 * Client entry point that loads the saved settings once at client start, so later
 * SmartChatBackgroundConfig.get() calls see the file's values rather than built-in defaults.
 */
package com.mibefen.smartcb;

import com.mibefen.smartcb.client.config.SmartChatBackgroundConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class SmartChatBackgroundClient implements ClientModInitializer {
	public static final String MOD_ID = "smart_chat_background";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		SmartChatBackgroundConfig.load();
		LOGGER.info("Smart Chat Background initialized");
	}
}
