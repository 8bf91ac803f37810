// Stand-in for Forge's ModConfig: a spec registered by a mod under a type and a file name.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName == null ? modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml" : fileName;
    }

    public Type getType() { return type; }

    public void load(Path configDir) throws IOException { spec.load(configDir.resolve(fileName)); }
}
