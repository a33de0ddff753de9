// Stand-in for Minecraft's font (Font): every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
	public int method_30880(String text) {
		return 6 * text.length();
	}
}
