// Stand-in for Minecraft's EntityDataAccessor: id and serializer of one synced entity field.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int m_135015_, EntityDataSerializer<T> m_135016_) {}
