// Stand-in for Minecraft's ServerPlayer: the integrated server's player; tracks which entities it sees (start/stopSeenByPlayer).
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Each tick starts or stops tracking by type range times 16 blocks, without Minecraft's
 * view-distance cap.
 */
public class ServerPlayer extends Player {
    private final Set<Entity> seen = new HashSet<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Set<Entity> now = new HashSet<>(m_9236_().m_6443_(Entity.class, m_20191_().m_82400_(512.0), e -> e != this && !e.m_213877_()
                && e.m_20275_(m_20185_(), e.m_20186_(), m_20189_()) <= Math.pow(e.m_6095_().m_20681_() * 16.0, 2)));
        for (Entity e : now) if (seen.add(e)) e.m_6457_(this);
        seen.removeIf(e -> !now.contains(e) && stopSeen(e));
    }

    private boolean stopSeen(Entity e) {
        e.m_6452_(this);
        return true;
    }
}
