// Stand-in for Minecraft's GuiGraphics: prints each fill instead of drawing it.
package net.minecraft;

public class class_332 {
	private final class_1041 window;

	public class_332(class_1041 window) {
		this.window = window;
	}

	public int method_51421() {
		return this.window.method_4489() / this.window.method_4495();
	}

	public int method_51443() {
		return this.window.method_4502();
	}

	public void fill(int left, int top, int right, int bottom, int color) {
		System.out.printf("fill %d %d %d %d #%08X%n", left, top, right, bottom, color);
	}
}
