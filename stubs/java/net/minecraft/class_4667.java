// Stand-in for Minecraft's options sub-screen (OptionsSubScreen): its init creates the options
// list and then has the screen add its options.
package net.minecraft;

import java.util.List;

public abstract class class_4667 extends class_437 {
	protected final class_315 field_21336;
	protected class_353 field_51824;

	public class_4667(class_437 lastScreen, class_315 options, class_2561 title) {
		super(title);
		this.field_21336 = options;
	}

	@Override
	public void init() {
		// No title or Done button is added, unlike the game's options sub-screen.
		this.field_51824 = new class_353();
		method_60325();
	}

	protected abstract void method_60325();

	@Override
	public List<class_339> widgets() {
		return this.field_51824.widgets;
	}
}
