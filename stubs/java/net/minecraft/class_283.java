// Stand-in for Minecraft's post-processing pass (PostPass): draws through a render pass that
// prints each draw.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderPass;

public class class_283 {
	private final class_2960 field_53121;

	public class_283(class_2960 outputTarget) {
		this.field_53121 = outputTarget;
	}

	public void method_67884(int radius) {
		String target = this.field_53121.path();
		RenderPass renderPass = new RenderPass() {
			private String scissor;

			@Override
			public void enableScissor(int x, int y, int width, int height) {
				this.scissor = "scissor " + x + " " + y + " " + width + " " + height;
			}

			@Override
			public void disableScissor() {
				this.scissor = null;
			}

			@Override
			public void draw(int vertexOffset, int vertexCount) {
				System.out.println("blur " + target + " radius " + radius + (this.scissor == null ? "" : "\n" + this.scissor));
			}
		};
		// Nothing is bound or blurred here; only the draw call is made, once.
		renderPass.draw(0, 3);
	}
}
