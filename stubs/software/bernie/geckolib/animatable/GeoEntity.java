// Stand-in for the host's GeoEntity.
package software.bernie.geckolib.animatable;

public interface GeoEntity {}
