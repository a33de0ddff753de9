// Stand-in for Minecraft's window (Window): a framebuffer of 854x480 at GUI scale 2.
package net.minecraft;

public class class_1041 {
	public int method_4489() {
		return 854;
	}

	public int method_4506() {
		return 480;
	}

	public int method_4495() {
		return 2;
	}

	public int method_4502() {
		return method_4506() / method_4495();
	}
}
