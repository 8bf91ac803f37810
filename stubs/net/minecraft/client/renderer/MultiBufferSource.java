// Stand-in for Minecraft's MultiBufferSource: hands out vertex sinks per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private static final VertexConsumer SINK = new VertexConsumer() {
        };

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return SINK;
        }

        public void m_109911_() {
        }
    }
}
