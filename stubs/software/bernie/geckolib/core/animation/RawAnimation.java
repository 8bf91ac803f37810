// Stand-in for the host's RawAnimation.
package software.bernie.geckolib.core.animation;

public class RawAnimation {}
