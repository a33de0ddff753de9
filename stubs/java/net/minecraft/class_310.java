// Stand-in for Minecraft's client (Minecraft): holds the parts of the game that the mod reads and
// the state that the stand-in's commands change.
package net.minecraft;

public class class_310 {
	private static class_310 instance;

	public final class_327 field_1772 = new class_327();
	public final class_315 field_1690 = new class_315();
	public final class_757 field_1773 = new class_757();
	/** No world is joined in the stand-in. */
	public Level field_1687;
	public final class_338 chat = new class_338(this);
	public class_437 screen;
	public int ticks;
	private final class_1041 window = new class_1041();
	private final class_1076 languageManager = new class_1076();
	private final Object deltaTracker = new Object();

	public record Level(long method_75260) {
	}

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public class_1076 method_1526() {
		return this.languageManager;
	}

	public Object method_61966() {
		return this.deltaTracker;
	}
}
