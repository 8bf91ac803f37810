// Stand-in for the host's PlayState.
package software.bernie.geckolib.core.object;

public enum PlayState {}
