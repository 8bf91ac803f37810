// Stand-in for Forge's mod loader: scans the class path for @Mod classes, wires buses, fills registries and joins a single-player world.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;

public final class StandInLoader {
    /**
     * The dist is fixed to CLIENT, where Forge detects it at launch.
     */
    public static final Dist DIST = Dist.CLIENT;
    public static final IEventBus MOD_BUS = new EventBus();
    public static final List<Object> MODS = new ArrayList<>();
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
    public static final Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement<?>> SPAWN_PLACEMENTS = new HashMap<>();
    public static Path gameDir = Path.of(".");
    public static String activeModId;
    private static final List<DeferredRegister<?>> DEFERRED = new ArrayList<>();
    private static final List<String> REGISTRY_ORDER = List.of("minecraft:block", "minecraft:fluid", "minecraft:item",
            "minecraft:mob_effect", "minecraft:potion", "minecraft:entity_type", "minecraft:block_entity_type",
            "minecraft:sound_event", "minecraft:creative_mode_tab", "minecraft:worldgen/structure_type",
            "minecraft:worldgen/structure_piece", "minecraft:worldgen/feature", "forge:global_loot_modifier_serializers");
    private static boolean booted;

    private StandInLoader() {}

    public static synchronized void addDeferred(DeferredRegister<?> register) { DEFERRED.add(register); }

    /**
     * Everything runs once, in order, on the calling thread, where Forge spreads mod construction
     * and setup work over parallel workers.
     */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // Classes come from walking class-path directories only, so classes inside jars are never
        // found, unlike Forge's mod-file scan.
        List<Class<?>> classes = scan();
        Set<String> modIds = new HashSet<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            activeModId = mod.value();
            modIds.add(activeModId);
            try {
                var ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                MODS.add(ctor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + c.getName(), e.getCause() != null ? e.getCause() : e);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || modIds.contains(sub.modid())) || !Arrays.asList(sub.value()).contains(DIST)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
        }
        List<DeferredRegister<?>> regs = new ArrayList<>(DEFERRED);
        // Deferred registers are filled directly in this fixed order, with unknown registries
        // last, instead of through Forge's RegisterEvent.
        regs.sort(Comparator.comparingInt(r -> {
            int i = REGISTRY_ORDER.indexOf(r.getRegistry().getRegistryName().toString());
            return i < 0 ? REGISTRY_ORDER.size() : i;
        }));
        regs.forEach(DeferredRegister::fill);
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            // SERVER configs are skipped here; Forge loads them per world when a server starts.
            if (config.getType() == ModConfig.Type.SERVER) continue;
            try {
                config.load(gameDir.resolve("config"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        MOD_BUS.post(new EntityAttributeCreationEvent(ATTRIBUTES));
        MOD_BUS.post(new SpawnPlacementRegisterEvent(SPAWN_PLACEMENTS));
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        MOD_BUS.post(new RegisterGuiOverlaysEvent());
    }

    public static ServerPlayer joinSinglePlayer(ServerLevel level, String name) {
        boot();
        ServerPlayer player = new ServerPlayer(level, name);
        level.addNewPlayer(player);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, name);
        mc.serverPlayer = player;
        return player;
    }

    private static List<Class<?>> scan() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty() && Files.isDirectory(Path.of(entry))) roots.add(Path.of(entry).toAbsolutePath().normalize());
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources(""))) {
                if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()).toAbsolutePath().normalize());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).sorted().forEach(p -> {
                    String name = root.relativize(p).toString().replace(java.io.File.separatorChar, '.');
                    name = name.substring(0, name.length() - 6);
                    if (name.endsWith("module-info") || name.endsWith("package-info") || !seen.add(name)) return;
                    try {
                        classes.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError ignored) {
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return classes;
    }
}
