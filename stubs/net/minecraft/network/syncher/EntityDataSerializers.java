// Stand-in for the host's EntityDataSerializers.
package net.minecraft.network.syncher;

public class EntityDataSerializers {}
