// Stand-in for Minecraft's render pass: the draw and scissor calls that the mod makes.
package com.mojang.blaze3d.systems;

public interface RenderPass {
	void enableScissor(int x, int y, int width, int height);

	void disableScissor();

	void draw(int vertexOffset, int vertexCount);
}
