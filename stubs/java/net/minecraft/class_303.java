// Stand-in for Minecraft's chat message (GuiMessage) and its wrapped lines.
package net.minecraft;

public class class_303 {
	/** One wrapped line: comp_896 is its text, comp_898 marks a message's last line. */
	public record class_7590(int addedTime, String comp_896, boolean comp_898) {
	}
}
