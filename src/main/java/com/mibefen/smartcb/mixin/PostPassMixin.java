/*
 * Restricts each RenderPass.draw in method_67884 to a scissor rectangle whenever
 * ChatBlurScissorState holds areas. With no areas, the draw runs exactly as before. A pass whose
 * field_53121 equals the identifier main gets the exact rectangle, and every other pass gets the
 * expanded one.
 */
package com.mibefen.smartcb.mixin;

import com.mibefen.smartcb.client.render.ChatBlurScissorState;
import com.mojang.blaze3d.systems.RenderPass;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_283;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_283.class)
public abstract class PostPassMixin {
	@Unique
	private static final class_2960 SMARTCB_MAIN_TARGET = class_2960.method_60656("main");

	@Shadow @Final
	private class_2960 field_53121;

	@Redirect(
		method = "method_67884",
		at = @At(
			value = "INVOKE",
			target = "Lcom/mojang/blaze3d/systems/RenderPass;draw(II)V"
		)
	)
	private void smartcb$drawBlurWithScissor(RenderPass renderPass, int vertexOffset, int vertexCount) {
		ChatBlurScissorState.Areas areas = ChatBlurScissorState.get();
		if (areas == null) {
			renderPass.draw(vertexOffset, vertexCount);
			return;
		}

		ChatBlurScissorState.Scissor scissor = SMARTCB_MAIN_TARGET.equals(this.field_53121)
			? areas.exact()
			: areas.expanded();
		renderPass.enableScissor(scissor.x(), scissor.y(), scissor.width(), scissor.height());
		try {
			renderPass.draw(vertexOffset, vertexCount);
		} finally {
			renderPass.disableScissor();
		}
	}
}
