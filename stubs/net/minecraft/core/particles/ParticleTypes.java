// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns.
package net.minecraft.core.particles;

/**
 * These are plain named objects that go into no registry, unlike Minecraft, which registers every
 * particle type.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("lava");
    public static final SimpleParticleType f_123774_ = new SimpleParticleType("bubble_column_up");
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("damage_indicator");
    public static final ParticleType<DustParticleOptions> f_123811_ = new ParticleType<>("dust");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion_emitter");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("sculk_soul");
    public static final SimpleParticleType f_235900_ = new SimpleParticleType("sculk_charge_pop");
    public static final SimpleParticleType f_235902_ = new SimpleParticleType("sonic_boom");
}
