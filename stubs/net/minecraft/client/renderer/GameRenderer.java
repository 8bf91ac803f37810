// Stand-in for Minecraft's GameRenderer: the current post effect, with every load and shutdown recorded.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    public final List<String> effectLog = new ArrayList<>();
    private PostChain postEffect;

    public PostChain m_109149_() {
        return postEffect;
    }

    public void m_109128_(ResourceLocation location) {
        if (postEffect != null) {
            m_109086_();
        }
        // No shader is read here, so any location loads, unlike Minecraft.
        postEffect = new PostChain(location.toString());
        effectLog.add("load " + location);
    }

    public void m_109086_() {
        if (postEffect != null) {
            effectLog.add("shutdown " + postEffect.m_110022_());
        }
        postEffect = null;
    }
}
