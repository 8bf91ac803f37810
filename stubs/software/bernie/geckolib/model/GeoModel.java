// Stand-in for GeckoLib's GeoModel: resource paths per animatable, bones read from the .geo.json on the class path, and the animation pass.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new HashMap<>();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Parsed from the class path on first use and cached for good, giving an empty model if the
     * file is missing; GeckoLib uses its reload cache and throws for an unknown model.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        current = BAKED.computeIfAbsent(location, GeoModel::load);
        return current;
    }

    public Optional<GeoBone> getBone(String name) {
        return current == null ? Optional.empty() : Optional.ofNullable(current.bonesByName().get(name));
    }

    /**
     * Bones are reset and controllers run, but no keyframes are applied, so bones move only
     * through setCustomAnimations.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        current.bonesByName().values().forEach(GeoBone::resetPose);
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(state);
        }
        setCustomAnimations(animatable, instanceId, state);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    private static BakedGeoModel load(ResourceLocation location) {
        List<GeoBone> top = new ArrayList<>();
        Map<String, GeoBone> byName = new LinkedHashMap<>();
        InputStream in = GeoModel.class.getClassLoader()
                .getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (in != null) {
            JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement e : geometry.getAsJsonArray("bones")) {
                JsonObject b = e.getAsJsonObject();
                float[] r = new float[3];
                if (b.has("rotation")) {
                    for (int i = 0; i < 3; i++) {
                        r[i] = (float) Math.toRadians(b.getAsJsonArray("rotation").get(i).getAsFloat() * (i < 2 ? -1 : 1));
                    }
                }
                GeoBone bone = new GeoBone(b.get("name").getAsString(), r[0], r[1], r[2]);
                byName.put(bone.getName(), bone);
                // Children are not attached to their parents, and cubes and pivots are skipped,
                // unlike GeckoLib.
                if (!b.has("parent")) {
                    top.add(bone);
                }
            }
        }
        return new BakedGeoModel(top, byName);
    }
}
