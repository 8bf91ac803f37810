// Stand-in for Minecraft's Frustum: the view volume handed to render events; not used for culling here.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
