/*
 * Blurs the region behind the chat box. The box, in chat units, is scaled by chatScale and clamped
 * to the GUI size. It is then multiplied by the GUI scale into scissor areas whose y counts up
 * from the bottom. One call then passes the window size and radius. method_57796 runs while
 * ChatBlurScissorState holds an exact area and a wider one, which are cleared afterwards. Empty or
 * fully off-screen boxes return before any of this happens.
 */
package com.mibefen.smartcb.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class ChatBackgroundBlurRenderer {
	private ChatBackgroundBlurRenderer() {
	}

	public static void render(class_310 minecraft, class_332 graphics, int left, int top, int right, int bottom, int radius) {
		render(minecraft, graphics, left, top, right, bottom, radius, true);
	}

	public static void render(
			class_310 minecraft,
			class_332 graphics,
			int left,
			int top,
			int right,
			int bottom,
			int radius,
			boolean clipTop
	) {
		if (right <= left || bottom <= top) {
			return;
		}

		double chatScale = minecraft.field_1690.method_42554().method_41753();
		// Left and top round down and right and bottom round up, so the area covers every partly
		// covered pixel; both horizontal edges are shifted by 4 before scaling. Example: chatScale
		// 0.5, left 0, right 100, top 10, bottom 50 give 2, 52, 5 and 25.
		int scissorLeft = toGuiFloor((left + 4.0D) * chatScale);
		int scissorTop = toGuiFloor(top * chatScale);
		int scissorRight = toGuiCeil((right + 4.0D) * chatScale);
		int scissorBottom = toGuiCeil(bottom * chatScale);

		int guiWidth = graphics.method_51421();
		int guiHeight = graphics.method_51443();
		scissorLeft = clamp(scissorLeft, 0, guiWidth);
		scissorTop = clamp(scissorTop, 0, guiHeight);
		scissorRight = clamp(scissorRight, 0, guiWidth);
		scissorBottom = clamp(scissorBottom, 0, guiHeight);

		if (scissorRight <= scissorLeft || scissorBottom <= scissorTop) {
			return;
		}

		class_1041 window = minecraft.method_22683();
		int guiScale = Math.max(1, window.method_4495());
		int scissorX = scissorLeft * guiScale;
		// GUI y grows downward but the scissor counts from the bottom edge. Continuing the example
		// with GUI height 200 and scale 2: y is (200 - 25) * 2 = 350, width 100, height 40.
		int scissorY = (guiHeight - scissorBottom) * guiScale;
		int scissorWidth = (scissorRight - scissorLeft) * guiScale;
		int scissorHeight = (scissorBottom - scissorTop) * guiScale;

		// With clipTop, one scaled GUI pixel is trimmed from the top edge of the exact area.
		int topInset = clipTop && scissorHeight > guiScale ? guiScale : 0;
		// Because y counts from the bottom, shrinking only the height drops rows at the top; in
		// the example 40 becomes 38.
		int exactHeight = scissorHeight - topInset;
		if (exactHeight <= 0) {
			return;
		}
		ChatBlurScissorState.Scissor exactScissor = new ChatBlurScissorState.Scissor(
				scissorX,
				scissorY,
				scissorWidth,
				exactHeight
		);

		// A second area, grown by the blur radius and clamped to the window, is passed alongside the exact one.
		int expansion = Math.max(2, radius + 2) * guiScale;
		int expandedX = Math.max(0, scissorX - expansion);
		int expandedY = Math.max(0, scissorY - expansion);
		int expandedRight = Math.min(window.method_4489(), scissorX + scissorWidth + expansion);
		int expandedTop = Math.min(window.method_4506(), scissorY + scissorHeight + expansion);
		ChatBlurScissorState.Scissor expandedScissor = new ChatBlurScissorState.Scissor(
				expandedX,
				expandedY,
				Math.max(0, expandedRight - expandedX),
				Math.max(0, expandedTop - expandedY)
		);

		minecraft.field_1773.method_71113().method_71116(
				window.method_4489(),
				window.method_4506(),
				minecraft.field_1690.method_48581().method_41753(),
				minecraft.field_1687 == null ? 0L : minecraft.field_1687.method_75260(),
				minecraft.method_61966(),
				radius,
				minecraft.field_1773.method_19418(),
				false
		);
		ChatBlurScissorState.set(exactScissor, expandedScissor);
		try {
			minecraft.field_1773.method_57796();
		} finally {
			// Clearing in finally keeps the areas from affecting later draws on this thread even
			// if the pass throws.
			ChatBlurScissorState.clear();
		}
	}

	private static int toGuiFloor(double value) {
		return (int) Math.floor(value);
	}

	private static int toGuiCeil(double value) {
		return (int) Math.ceil(value);
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
