// Stand-in for the host's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {}
