// Stand-in for Minecraft's button (Button) and its builder; the bounds are not laid out.
package net.minecraft;

public class class_4185 extends class_339 {
	private final OnPress onPress;

	public interface OnPress {
		void onPress(class_4185 button);
	}

	public static final class Builder {
		private final class_2561 message;
		private final OnPress onPress;

		private Builder(class_2561 message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			return this;
		}

		/**
		 * Only the message and handler reach the button; Minecraft's builder also passes tooltip
		 * and narration.
		 */
		public class_4185 method_46431() {
			return new class_4185(this.message, this.onPress);
		}
	}

	private class_4185(class_2561 message, OnPress onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static Builder method_46430(class_2561 message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public void press() {
		this.onPress.onPress(this);
	}
}
