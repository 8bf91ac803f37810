// Stand-in for GeckoLib's BakedGeoModel: the bones of a loaded .geo.json model, top-level and by name.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Map;

public record BakedGeoModel(List<GeoBone> topLevelBones, Map<String, GeoBone> bonesByName) {
}
