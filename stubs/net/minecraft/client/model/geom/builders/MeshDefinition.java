// Stand-in for the host's MeshDefinition.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {}
