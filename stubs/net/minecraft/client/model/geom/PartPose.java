// Stand-in for the host's PartPose.
package net.minecraft.client.model.geom;

public class PartPose {}
