// Stand-in for the host's GeoItemRenderer.
package software.bernie.geckolib.renderer;

public class GeoItemRenderer<T extends net.minecraft.world.item.Item & software.bernie.geckolib.animatable.GeoItem> {}
