// Stand-in for Minecraft's screen (Screen): a title and the widgets that it shows.
package net.minecraft;

import java.util.List;

public class class_437 {
	public final class_2561 title;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public void init() {
	}

	public List<class_339> widgets() {
		return List.of();
	}
}
