/*
 * Keeps the apocalypse state (started flag, start tick and next meteor tick) as level saved data
 * and turns it into and out of a CompoundTag. get passes load, the constructor and NAME to the
 * level's saved-data lookup. load reads the keys "Started", "StartTick" and "NextMeteor", which
 * m_7176_ writes, so a key renamed in one place must be renamed in the other. Every mutator calls
 * m_77762_ after it changes fields.
 */
package com.bravilia.deathangels.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved level data for the apocalypse: whether it has started, the tick it
 * started at and the tick of the next meteor.
 */
public class ApocalypseData extends SavedData {

    /**
     * Key for this data in the level's storage; a different value would no longer reach data
     * stored under this one.
     */
    private static final String NAME = "deathangels_apocalypse";

    private boolean started = false;
    /**
     * -1 marks "not started"; cancel puts it back and begin replaces it.
     */
    private long startTick = -1L;
    private int nextMeteorTick = 0;

    public static ApocalypseData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                ApocalypseData::load, ApocalypseData::new, NAME);
    }

    /**
     * Copies the fields straight from the tag with no cross-check, so Started and StartTick are
     * trusted to agree.
     */
    public static ApocalypseData load(CompoundTag tag) {
        ApocalypseData data = new ApocalypseData();
        data.started = tag.m_128471_("Started");
        data.startTick = tag.m_128454_("StartTick");
        data.nextMeteorTick = tag.m_128451_("NextMeteor");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("Started", started);
        tag.m_128356_("StartTick", startTick);
        tag.m_128405_("NextMeteor", nextMeteorTick);
        return tag;
    }

    public boolean hasStarted() {
        return started;
    }

    /**
     * Leaves nextMeteorTick alone, so a value set before begin survives; only cancel sets it back
     * to 0.
     */
    public void begin(long fromTick) {
        started = true;
        startTick = fromTick;
        m_77762_();
    }

    public void cancel() {
        started = false;
        startTick = -1L;
        nextMeteorTick = 0;
        m_77762_();
    }

    public long getStartTick() {
        return startTick;
    }

    public int getNextMeteorTick() {
        return nextMeteorTick;
    }

    public void setNextMeteorTick(int tick) {
        this.nextMeteorTick = tick;
        m_77762_();
    }
}
