// Stand-in for Minecraft's options list (OptionsList): rows of two widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 {
	public final List<class_339> widgets = new ArrayList<>();

	public void method_20407(class_339 first, class_339 second) {
		this.widgets.add(first);
		this.widgets.add(second);
	}
}
