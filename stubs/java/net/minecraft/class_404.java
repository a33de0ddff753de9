// Stand-in for Minecraft's Chat Settings screen (ChatOptionsScreen): the game's chat scale and text
// background opacity sliders.
package net.minecraft;

public class class_404 extends class_4667 {
	public class_404(class_437 lastScreen, class_315 options) {
		super(lastScreen, options, class_2561.method_43470("Chat Settings"));
	}

	@Override
	protected void method_60325() {
		this.field_51824.method_20407(this.field_21336.method_42554().method_57701(this.field_21336),
				this.field_21336.method_42550().method_57701(this.field_21336));
	}
}
