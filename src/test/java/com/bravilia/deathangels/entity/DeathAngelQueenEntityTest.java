/*
 * Covers the queen's Focus, her roar and enrage, and her resistances, using HostWorld spawns,
 * ticks, chat messages sent to the player, and recorded sounds. Focus tests first wall her in and
 * wait for Focus to begin, then check her response to noise and the message keys she sends. Roar
 * tests lay monster eggs in a fixed pattern around her and count them again afterwards, so an
 * unchanged count means no egg hatched.
 */
package com.bravilia.deathangels.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The queen's Focus, enrage, rallies and resistances. */
class DeathAngelQueenEntityTest {

    private static DeathAngelQueenEntity focusingQueen(HostWorld w) {
        // Builds a two-high 7 by 7 ring around the queen at x 20.5: a block goes only where x is
        // 17 or 23, or z is -3 or 3.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(17, 0, -3), new BlockPos(23, 1, 3)))
            if (Math.abs(p.m_123341_() - 20) == 3 || Math.abs(p.m_123343_()) == 3) w.level.m_46597_(p, Blocks.f_50080_.m_49966_());
        DeathAngelQueenEntity queen = w.spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), 20.5, 0, 0.5);
        // Waits up to 220 ticks for Focus to begin, and fails the test if it never does.
        for (int i = 0; i < 220 && !queen.isFocusing(); i++) w.tick(1);
        assertTrue(queen.isFocusing());
        return queen;
    }

    private static boolean told(HostWorld w, String key) {
        // Compares plain text, so a message matches when it reads the same as the translation
        // key's component.
        return w.player.messages.stream().anyMatch(m -> m.getString().equals(Component.m_237115_(key).getString()));
    }

    private static long played(HostWorld w, SoundEvent sound) {
        return w.level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    private static int eggsAround(HostWorld w, BlockPos c, boolean place) {
        int n = 0;
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-8, 0, -8), c.m_7918_(8, 0, 8))) {
            int dx = p.m_123341_() - c.m_123341_(), dz = p.m_123343_() - c.m_123343_();
            // Keeps cells whose offsets sum to a multiple of 4 and lie at least 3 away. dx 3, dz 1
            // qualifies (sum 4, squared distance 10), while dx 2, dz 2 is skipped because 8 is
            // under 9.
            if (Math.floorMod(dx + dz, 4) != 0 || dx * dx + dz * dz < 9) continue;
            if (place) w.level.m_46597_(p, ModBlocks.MONSTER_EGG.get().m_49966_());
            if (w.level.m_8055_(p).m_60713_(ModBlocks.MONSTER_EGG.get())) n++;
        }
        return n;
    }

    @Test
    void focusingQueenHearsNoiseAndLungesAtNearbyPrey() {
        HostWorld w = HostWorld.create();
        DeathAngelQueenEntity queen = focusingQueen(w);
        assertTrue(told(w, "message.deathangels.queen_focus_start"));
        Vec3 noise = new Vec3(2.5, 0, 0.5);
        // A noise of 40, 18 blocks from the queen; one tick is enough for her to leave Focus and
        // take the player as target.
        NoiseManager.emit(w.level, noise, 40, -1);
        w.tick(1);
        assertFalse(queen.isFocusing());
        assertSame(w.player, queen.m_5448_());
        assertTrue(told(w, "message.deathangels.queen_focus_heard"));
        assertEquals(1, played(w, ModSounds.QUEEN_ROAR.get()));
        assertEquals(2, queen.m_21124_(MobEffects.f_19596_).m_19564_());
        // Zeroing y and normalising gives the horizontal unit direction to the noise; the dot
        // product with her motion measures the lunge along it as 0.85.
        Vec3 lunge = queen.m_20184_(), way = noise.m_82546_(queen.m_20182_()).m_82542_(1, 0, 1).m_82541_();
        assertEquals(0.85, lunge.f_82479_ * way.f_82479_ + lunge.f_82481_ * way.f_82481_, 0.01);
    }

    @Test
    void focusIgnoresStaleNoiseAndEndsAfterEightyTicks() {
        HostWorld w = HostWorld.create();
        // The noise goes out 190 ticks in, before Focus begins, and Focus must still start and run
        // its course.
        w.tick(190);
        NoiseManager.emit(w.level, new Vec3(20.5, 0, 10.5), 40, -1);
        DeathAngelQueenEntity queen = focusingQueen(w);
        // Focus lasts 80 ticks from the tick it was first seen: it is still on after 79 more and
        // ends on the next, with the end message.
        w.tick(79);
        assertTrue(queen.isFocusing());
        w.tick(1);
        assertFalse(queen.isFocusing());
        assertTrue(told(w, "message.deathangels.queen_focus_end"));
    }

    @Test
    void queenRoarRalliesAngelsToHerTargetWithoutHatchingEggs() {
        HostWorld w = HostWorld.create();
        DeathAngelQueenEntity queen = w.spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), 30.5, 0, 0.5);
        DeathAngelEntity angel = w.spawn(ModEntities.DEATH_ANGEL.get(), 60.5, 0, 0.5);
        Animal cow = w.cow(30.5, 0, 20.5);
        // Eggs are laid before the roar, so an unchanged count shows the roar hatched none while
        // she is not enraged.
        int eggs = eggsAround(w, queen.m_20183_(), true);
        queen.m_6710_(cow);
        w.tick(1);
        assertEquals(1, played(w, ModSounds.QUEEN_ROAR.get()));
        // The angel 30 blocks away takes the queen's target, the cow, after a single tick.
        assertSame(cow, angel.m_5448_());
        assertEquals(eggs, eggsAround(w, queen.m_20183_(), false));
    }

    @Test
    void queenBelowHalfHealthEnragesAndHerRoarHatchesEggs() {
        HostWorld w = HostWorld.create();
        DeathAngelQueenEntity queen = w.spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), 30.5, 0, 0.5);
        int eggs = eggsAround(w, queen.m_20183_(), true);
        // Setting 209 puts her below half health; one tick later she is enraged, and has roared
        // and played the plates sound once each.
        queen.m_21153_(209);
        w.tick(1);
        assertTrue(queen.isEnraged());
        assertEquals(1, played(w, ModSounds.QUEEN_ROAR.get()));
        assertEquals(1, played(w, ModSounds.ANGEL_PLATES.get()));
        assertTrue(eggsAround(w, queen.m_20183_(), false) < eggs);
        // At least one hatchling must stand within 10 blocks of her bounding box.
        assertFalse(w.level.m_6443_(DeathAngelBabyEntity.class, queen.m_20191_().m_82400_(10), b -> true).isEmpty());
    }

    @Test
    void queenResistsProjectilesUntilEnragedPoisonAndLongStuns() {
        HostWorld w = HostWorld.create();
        DeathAngelQueenEntity calm = w.spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), 30.5, 0, 0.5);
        DeathAngelQueenEntity raging = w.spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), 60.5, 0, 0.5);
        // Only raging is set to 200; the tick lets the enrage take hold before the hits.
        raging.m_21153_(200);
        w.tick(1);
        calm.m_6469_(w.level.m_269111_().m_269390_(w.player, null), 20);
        raging.m_6469_(w.level.m_269111_().m_269390_(w.player, null), 20);
        // Both take 20 from the same player source: raging loses all 20 (200 to 180), while calm
        // ends at 413.
        assertEquals(413.0F, calm.m_21223_(), 0.01F);
        assertEquals(180.0F, raging.m_21223_(), 0.01F);
        // Both effects are refused, the call returning false.
        assertFalse(calm.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0)));
        assertFalse(calm.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)));
        calm.stun(30);
        raging.stun(300);
        // Stuns come out shorter on both queens: asking 30 gives 20 on calm, and asking 300 gives
        // 100 on raging.
        assertEquals(20, calm.getStunTicks());
        assertEquals(100, raging.getStunTicks());
    }
}
