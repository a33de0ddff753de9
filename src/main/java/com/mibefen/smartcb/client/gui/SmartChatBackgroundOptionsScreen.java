/*
 * Settings screen for the chat background, opened over lastScreen with the title key
 * title.smart_chat_background.config; its list is filled by SmartChatBackgroundOptions using the
 * screen's field_21336.
 */
package com.mibefen.smartcb.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4667;

@Environment(EnvType.CLIENT)
public final class SmartChatBackgroundOptionsScreen extends class_4667 {
	public SmartChatBackgroundOptionsScreen(class_437 lastScreen) {
		super(
				lastScreen,
				class_310.method_1551().field_1690,
				class_2561.method_43471("title.smart_chat_background.config")
		);
	}

	@Override
	protected void method_60325() {
		if (this.field_51824 != null) {
			SmartChatBackgroundOptions.addToList(this.field_51824, this.field_21336);
		}
	}
}
