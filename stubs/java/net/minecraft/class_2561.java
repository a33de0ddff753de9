// Stand-in for Minecraft's text (Component): literal, or translated when it is shown.
package net.minecraft;

public final class class_2561 {
	private final String text;
	private final boolean translatable;

	private class_2561(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	public String getString() {
		return this.translatable ? class_310.method_1551().method_1526().translate(this.text) : this.text;
	}
}
