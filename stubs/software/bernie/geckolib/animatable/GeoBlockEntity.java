// Stand-in for the host's GeoBlockEntity.
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity {}
