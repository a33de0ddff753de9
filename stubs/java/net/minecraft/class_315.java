// Stand-in for Minecraft's options (Options): the chat and rendering options that the mod reads.
package net.minecraft;

public class class_315 {
	private static final class_7172.Values<Double> UNIT = text -> Math.max(0.0D, Math.min(1.0D, Double.parseDouble(text)));

	private final class_7172<Double> chatScale = option("Chat Scale", 1.0D);
	private final class_7172<Double> textBackgroundOpacity = option("Text Background Opacity", 0.5D);
	private final class_7172<Double> glintStrength = option("Glint Strength", 0.75D);

	private static class_7172<Double> option(String name, double value) {
		// Labels show the raw value and updates do nothing; Minecraft shows a percentage and
		// rescales the chat.
		return new class_7172<>(name, class_7172.method_42399(), (caption, current) -> class_2561.method_43470(name + ": " + current),
				UNIT, value, current -> {
				});
	}

	public class_7172<Double> method_42554() {
		return this.chatScale;
	}

	public class_7172<Double> method_42550() {
		return this.textBackgroundOpacity;
	}

	public class_7172<Double> method_48581() {
		return this.glintStrength;
	}
}
