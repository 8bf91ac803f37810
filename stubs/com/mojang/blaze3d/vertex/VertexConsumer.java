// Stand-in for Minecraft's VertexConsumer: a vertex sink; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
