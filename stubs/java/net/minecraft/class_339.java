// Stand-in for Minecraft's widget (AbstractWidget): a message.
package net.minecraft;

public abstract class class_339 {
	private class_2561 message;

	protected class_339(class_2561 message) {
		this.message = message;
	}

	public class_2561 getMessage() {
		return this.message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}
}
