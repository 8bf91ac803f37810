// Stand-in for Minecraft's CollisionContext: the entity (if any) a shape query is made for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    Entity entity();

    static CollisionContext m_82749_() { return () -> null; }
    static CollisionContext m_82750_(Entity e) { return () -> e; }
}
