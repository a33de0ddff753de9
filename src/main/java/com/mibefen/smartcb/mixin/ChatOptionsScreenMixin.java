/*
 * Appends this mod's entries to the options list that class_404 builds in method_60325. At TAIL,
 * once the inherited field_51824 list exists, the list and field_21336 go to
 * SmartChatBackgroundOptions.addToList. When no list was created, the step is skipped.
 */
package com.mibefen.smartcb.mixin;

import com.mibefen.smartcb.client.gui.SmartChatBackgroundOptions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_404;
import net.minecraft.class_437;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_404.class)
public abstract class ChatOptionsScreenMixin extends class_4667 {
	/**
	 * Present only to satisfy the class_4667 superclass constructor.
	 */
	protected ChatOptionsScreenMixin(class_437 lastScreen, class_315 options, class_2561 title) {
		super(lastScreen, options, title);
	}

	@Inject(method = "method_60325", at = @At("TAIL"))
	private void smartcb$addOptions(CallbackInfo ci) {
		if (this.field_51824 != null) {
			SmartChatBackgroundOptions.addToList(this.field_51824, this.field_21336);
		}
	}
}
