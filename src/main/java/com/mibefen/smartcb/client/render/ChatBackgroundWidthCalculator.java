/*
 * Works out how far right a chat line's background reaches. A line is grouped with the other lines
 * of its message and the widest of them is measured. The smart edge is that width plus a clamped
 * padding, never past vanillaRightEdge.
 */
package com.mibefen.smartcb.client.render;

import com.mibefen.smartcb.client.config.SmartChatBackgroundConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_303;
import net.minecraft.class_327;

@Environment(EnvType.CLIENT)
public final class ChatBackgroundWidthCalculator {
	private ChatBackgroundWidthCalculator() {
	}

	public static int getRightEdge(
			class_327 font,
			List<class_303.class_7590> lines,
			int lineIndex,
			boolean smartBackgroundEnabled,
			int rightPadding,
			int leftEdge,
			int vanillaRightEdge
	) {
		if (lineIndex < 0 || lineIndex >= lines.size()) {
			return vanillaRightEdge;
		}

		int width = getEntryMaxWidth(font, lines, lineIndex);
		// This check runs before the enabled check, so a message whose lines all measure zero
		// collapses to leftEdge even when the feature is off.
		if (width <= 0) {
			return leftEdge;
		}
		if (!smartBackgroundEnabled) {
			return vanillaRightEdge;
		}

		int padding = Math.max(SmartChatBackgroundConfig.MIN_RIGHT_PADDING, Math.min(SmartChatBackgroundConfig.MAX_RIGHT_PADDING, rightPadding));
		// Example: a widest line of 120 with padding 4 gives 124 against a vanilla edge of 320; a
		// 400-wide line is capped at 320.
		return Math.min(vanillaRightEdge, Math.max(0, width + padding));
	}

	private static int getEntryMaxWidth(class_327 font, List<class_303.class_7590> lines, int lineIndex) {
		int start = findEntryStart(lines, lineIndex);
		int end = findEntryEnd(lines, lineIndex);

		int maxWidth = 0;
		for (int index = start; index <= end; index++) {
			maxWidth = Math.max(maxWidth, font.method_30880(lines.get(index).comp_896()));
		}
		return maxWidth;
	}

	private static int findEntryStart(List<class_303.class_7590> lines, int lineIndex) {
		int start = lineIndex;
		// The flag on a line marks the end of a message, which sits at its lowest index (index 0 is
		// the newest line), so the scan walks back until the line itself carries that flag.
		while (start > 0 && !lines.get(start).comp_898()) {
			start--;
		}
		return start;
	}

	private static int findEntryEnd(List<class_303.class_7590> lines, int lineIndex) {
		int end = lineIndex;
		// Stops before the next line carrying the flag, which begins another message; with flags
		// at 0 and 3 and lineIndex 2, the entry spans indices 0 to 2.
		while (end < lines.size() - 1 && !lines.get(end + 1).comp_898()) {
			end++;
		}
		return end;
	}
}
