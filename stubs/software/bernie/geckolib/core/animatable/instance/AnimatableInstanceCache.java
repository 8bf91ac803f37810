// Stand-in for GeckoLib's AnimatableInstanceCache: the animation managers of one animatable and a record of triggered animations.
package software.bernie.geckolib.core.animatable.instance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    public final List<String> triggered = new ArrayList<>();
    private final GeoAnimatable animatable;
    private final boolean perId;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable, boolean perId) {
        this.animatable = animatable;
        this.perId = perId;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(perId ? uniqueId : 0L, id -> new AnimatableManager<>(animatable));
    }

    public void triggerAnim(String controllerName, String animName) {
        triggered.add(controllerName + ":" + animName);
        // This always uses manager 0 and ignores sides, while GeckoLib's entities pick the manager
        // by id and send a packet from the server.
        getManagerForId(0L).tryTriggerAnimation(controllerName, animName);
    }
}
