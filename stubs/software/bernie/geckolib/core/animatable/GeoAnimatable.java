// Stand-in for the host's GeoAnimatable.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {}
