// Stand-in for the host's AnimatableManager.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {}
