/*
 * Runs the standard death angel in a HostWorld through hunting by noise, melee strikes,
 * retaliation, stuns, damage scaling, saving, water and climbing. Tests place blocks, spawn
 * angels, tick the world, and then inspect the level's recorded sounds and entity events.
 */
package com.bravilia.deathangels.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Death angel hunting, strikes and survival rules. */
class DeathAngelBaseEntityTest {

    private static long played(HostWorld w, SoundEvent sound) {
        return w.level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void angelGoesToLoudestNoiseAndRoars() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(40.5, 0.5);
        Vec3 loud = new Vec3(40.5, 0, 30.5);
        NoiseManager.emit(w.level, new Vec3(40.5, 0, -30.5), 30, -1);
        NoiseManager.emit(w.level, loud, 70, -1);
        // Two noises 61 blocks apart, of strength 30 and 70. The loop stops at the first roar, so
        // exactly one roar and a position within 8 of the louder noise show the angel chose it.
        for (int i = 0; i < 200 && played(w, ModSounds.ANGEL_ROAR.get()) == 0; i++) w.tick(1);
        assertEquals(1, played(w, ModSounds.ANGEL_ROAR.get()));
        assertTrue(angel.m_20182_().m_82554_(loud) < 8, "angel at " + angel.m_20182_());
    }

    @Test
    void angelStrikesWithKnockbackAndExecutesDownedPrey() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(3.5, 0.5);
        for (int i = 0; i < 40 && w.player.m_21223_() == 20; i++) w.tick(1);
        // One strike takes the player from 20 to 1; the motion pushes the player toward negative
        // x, away from the angel at x 3.5, and upward.
        assertEquals(1.0F, w.player.m_21223_(), 0.01F);
        assertTrue(w.player.m_20184_().f_82479_ < -1.2 && w.player.m_20184_().f_82480_ > 0.3, "" + w.player.m_20184_());
        // Twenty more ticks let the angel finish the downed player, sending EVENT_KILL and exactly
        // one screech.
        w.tick(20);
        assertFalse(w.player.m_6084_());
        assertTrue(w.level.entityEvents.stream().anyMatch(e -> e.entity() == angel && e.event() == DeathAngelBaseEntity.EVENT_KILL));
        assertEquals(1, played(w, ModSounds.ANGEL_SCREECH.get()));
    }

    @Test
    void hurtAngelRetaliatesWithoutRallyingOthers() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity hurt = w.angel(12.5, 0.5);
        DeathAngelEntity other = w.angel(12.5, 12.5);
        w.tick(1);
        w.player.m_5706_(hurt);
        w.tick(2);
        assertSame(w.player, hurt.m_5448_());
        // The second angel, 12 blocks away, must stay without a target after the hit.
        assertNull(other.m_5448_());
    }

    @Test
    void stunnedAngelRecoversAndNeverDespawns() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(300.5, 0.5);
        // Setting a target first shows that stunning clears it. 300 blocks out, the angel staying
        // in the entity list at the end shows it was not removed for distance.
        angel.m_6710_(w.player);
        angel.stun(40);
        assertNull(angel.m_5448_());
        assertTrue(w.level.entityEvents.stream().anyMatch(e -> e.entity() == angel && e.event() == DeathAngelBaseEntity.EVENT_STUN));
        assertEquals(1, played(w, ModSounds.ANGEL_STUNNED.get()));
        assertFalse(angel.m_7327_(w.player));
        // A 40-tick stun still holds after 39 ticks and ends on the 40th.
        w.tick(39);
        assertTrue(angel.isStunned());
        w.tick(1);
        assertFalse(angel.isStunned());
        assertTrue(w.level.entities.contains(angel));
    }

    @Test
    void damageIsRaisedWhileStunnedAndDampenedFromLivingAttackers() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity plain = w.angel(30.5, 0.5), stunned = w.angel(40.5, 0.5), fought = w.angel(50.5, 0.5);
        stunned.stun(100);
        // Each angel takes 10: plain from a source with no attacker, the other two from the
        // player. stunned ends 15 below plain and fought 4.5 above it.
        plain.m_6469_(w.level.m_269111_().m_269264_(), 10);
        stunned.m_6469_(w.level.m_269111_().m_269075_(w.player), 10);
        fought.m_6469_(w.level.m_269111_().m_269075_(w.player), 10);
        assertEquals(80.0F, plain.m_21223_(), 0.01F);
        assertEquals(65.0F, stunned.m_21223_(), 0.01F);
        assertEquals(84.5F, fought.m_21223_(), 0.01F);
    }

    @Test
    void runningStunCannotBeExtendedAndIsSaved() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(30.5, 0.5);
        angel.stun(40);
        w.tick(10);
        angel.stun(200);
        // After 10 of 40 ticks, 30 remain, and the longer stun(200) leaves that count unchanged.
        assertEquals(30, angel.getStunTicks());
        DeathAngelEntity loaded = w.angel(40.5, 0.5);
        // Copying the saved tag into a second angel carries the remaining 30 stun ticks across.
        loaded.m_20258_(angel.m_20240_(new CompoundTag()));
        assertEquals(30, loaded.getStunTicks());
    }

    @Test
    void angelInWaterHeadsForShoreAndDrowns() {
        HostWorld w = HostWorld.create();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(40, 0, -2), new BlockPos(50, 0, 8)))
            w.level.m_46597_(p, Blocks.f_49990_.m_49966_());
        DeathAngelEntity angel = w.angel(45.5, 0.5);
        angel.m_6710_(w.player);
        w.tick(40);
        assertNull(angel.m_5448_());
        // The nearest edge of that area is z -2, so after 40 ticks the angel has dropped its
        // target and moved toward negative z.
        assertTrue(angel.m_20189_() < 0.4, "angel at " + angel.m_20182_());
        assertEquals(90.0F, angel.m_21223_(), 0.01F);
        w.tick(160);
        // m_21223_ goes from 90 to 70 over the next 160 ticks.
        assertEquals(70.0F, angel.m_21223_(), 0.01F);
    }

    @Test
    void angelClimbsWallTowardHigherGoal() {
        HostWorld w = HostWorld.create();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(44, 0, -4), new BlockPos(46, 5, 4)))
            w.level.m_46597_(p, Blocks.f_50080_.m_49966_());
        DeathAngelEntity angel = w.angel(40.5, 0.5);
        angel.setInvestigateTarget(new Vec3(45.5, 6, 0.5), 300);
        for (int i = 0; i < 300 && angel.m_20186_() < 6; i++) w.tick(1);
        assertTrue(angel.m_20186_() >= 6, "angel at " + angel.m_20182_());
    }

    @Test
    void angelClimbsOutOfPit() {
        HostWorld w = HostWorld.create();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(38, -6, -4), new BlockPos(44, -1, 4)))
            w.level.m_46597_(p, Blocks.f_50016_.m_49966_());
        DeathAngelEntity angel = w.spawn(ModEntities.DEATH_ANGEL.get(), 41.5, -6, 0.5);
        for (int i = 0; i < 400 && angel.m_20186_() < 0; i++) w.tick(1);
        assertTrue(angel.m_20186_() >= 0, "angel at " + angel.m_20182_());
    }
}
