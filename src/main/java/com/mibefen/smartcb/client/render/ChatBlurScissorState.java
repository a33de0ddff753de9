package com.mibefen.smartcb.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Holds the chat blur scissor areas for the current thread while the blur pass runs.
 */
@Environment(EnvType.CLIENT)
public final class ChatBlurScissorState {
	private static final ThreadLocal<Areas> CURRENT = new ThreadLocal<>();

	private ChatBlurScissorState() {
	}

	public static void set(Scissor exact, Scissor expanded) {
		CURRENT.set(new Areas(exact, expanded));
	}

	public static Areas get() {
		return CURRENT.get();
	}

	public static void clear() {
		CURRENT.remove();
	}

	@Environment(EnvType.CLIENT)
	public record Scissor(int x, int y, int width, int height) {
	}

	@Environment(EnvType.CLIENT)
	public record Areas(Scissor exact, Scissor expanded) {
	}
}
