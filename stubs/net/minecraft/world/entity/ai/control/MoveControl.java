// Stand-in for the host's MoveControl.
package net.minecraft.world.entity.ai.control;

public class MoveControl {}
