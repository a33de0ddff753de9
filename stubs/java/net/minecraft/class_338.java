// Stand-in for Minecraft's chat (ChatComponent): wraps messages into lines, newest first, and fills
// each visible row's background through the access that rendering is handed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
	/**
	 * This is fixed at 320 here, while Minecraft derives the chat width from the chat width
	 * option.
	 */
	private static final int WIDTH = 320;

	private final class_310 field_2062;
	private final List<class_303.class_7590> field_2064 = new ArrayList<>();
	private int field_2066;

	/** What rendering draws through. */
	public interface class_12233 {
		void method_75809(int left, int top, int right, int bottom, int color);
	}

	/** The access that the game hands in: it fills through its GuiGraphics. */
	public static final class GraphicsAccess implements class_12233 {
		private final class_332 graphics;

		public GraphicsAccess(class_332 graphics) {
			this.graphics = graphics;
		}

		@Override
		public void method_75809(int left, int top, int right, int bottom, int color) {
			this.graphics.fill(left, top, right, bottom, color);
		}
	}

	public class_338(class_310 minecraft) {
		this.field_2062 = minecraft;
	}

	/** Wraps the message at spaces; its last line lands at index 0 and alone carries the end flag. */
	public void addMessage(String text) {
		double maxWidth = WIDTH / method_1814();
		List<String> lines = new ArrayList<>();
		String line = null;
		for (String word : text.split(" ")) {
			if (line != null && this.field_2062.field_1772.method_30880(line + " " + word) > maxWidth) {
				lines.add(line);
				line = null;
			}
			line = line == null ? word : line + " " + word;
		}
		lines.add(line);
		for (int index = 0; index < lines.size(); index++) {
			this.field_2064.add(0, new class_303.class_7590(this.field_2062.ticks, lines.get(index), index == lines.size() - 1));
		}
	}

	public void scroll(int position) {
		this.field_2066 = Math.max(0, position);
	}

	public int method_1813() {
		return 10;
	}

	public double method_1814() {
		return this.field_2062.field_1690.method_42554().method_41753();
	}

	private int method_44752() {
		return 9;
	}

	public void method_1805(class_12233 access, int screenHeight, int ticks, boolean focused) {
		double scale = method_1814();
		int baseY = (int) Math.floor((screenHeight - 40) / scale);
		int right = (int) Math.ceil(WIDTH / scale) + 8;
		double opacity = this.field_2062.field_1690.method_42550().method_41753();
		for (int row = 0; row < method_1813() && row + this.field_2066 < this.field_2064.size(); row++) {
			int age = ticks - this.field_2064.get(row + this.field_2066).addedTime();
			// The fade is linear over the last 20 ticks here, while Minecraft squares this fade.
			double fade = Math.max(0.0D, Math.min(1.0D, (200 - age) / 20.0D));
			int alpha = (int) (255 * opacity * fade);
			if (alpha > 0) {
				method_75802(access, right, baseY - row * method_44752(), alpha << 24);
			}
		}
	}

	private static void method_75802(class_12233 access, int right, int bottom, int color) {
		access.method_75809(-4, bottom - 9, right, bottom, color);
	}
}
