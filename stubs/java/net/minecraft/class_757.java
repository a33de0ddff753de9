// Stand-in for Minecraft's game renderer (GameRenderer): keeps the global settings and runs the
// blur as two post passes.
package net.minecraft;

public class class_757 {
	private final GlobalSettings globalSettings = new GlobalSettings();
	private final Object camera = new Object();
	private final class_283[] blurPasses = {
		new class_283(class_2960.method_60656("swap")),
		new class_283(class_2960.method_60656("main"))
	};

	/** The settings uniform; of what it is handed, the stand-in keeps the blur radius. */
	public static final class GlobalSettings {
		private int blurRadius;

		public void method_71116(int width, int height, double glintStrength, long gameTime, Object deltaTracker, int blurRadius,
				Object camera, boolean flag) {
			this.blurRadius = blurRadius;
		}
	}

	public GlobalSettings method_71113() {
		return this.globalSettings;
	}

	public Object method_19418() {
		return this.camera;
	}

	public void method_57796() {
		for (class_283 pass : this.blurPasses) {
			pass.method_67884(this.globalSettings.blurRadius);
		}
	}
}
