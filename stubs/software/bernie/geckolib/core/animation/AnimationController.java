// Stand-in for GeckoLib's AnimationController: runs its state handler, holds the current and triggered animations and speed.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private boolean handlesTriggered;
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private double animationSpeed = 1.0;

    /**
     * The animatable and the transition ticks are ignored, so there is none of GeckoLib's blending
     * between animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> receiveTriggeredAnimations() {
        handlesTriggered = true;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return triggeredAnimation != null ? triggeredAnimation : currentAnimation;
    }

    public void setAnimationSpeed(double speed) {
        animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) {
            return false;
        }
        // A triggered animation stays until another replaces it, while GeckoLib drops it once it
        // finishes playing.
        triggeredAnimation = anim;
        return true;
    }

    public void process(AnimationState<T> state) {
        state.withController(this);
        if (triggeredAnimation == null || handlesTriggered) {
            if (stateHandler.handle(state) == PlayState.STOP && triggeredAnimation == null) {
                currentAnimation = null;
            }
        }
    }
}
