// Stand-in for the host's GeoItem.
package software.bernie.geckolib.animatable;

public interface GeoItem {}
