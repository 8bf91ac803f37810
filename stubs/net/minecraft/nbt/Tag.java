// Stand-in for Minecraft's NBT Tag: the common type of stored tags, with their type ids.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
