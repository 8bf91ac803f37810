package com.bravilia.deathangels.item;

import net.minecraft.world.item.Item;

/**
 * Sound level meter. Holding it shows the noise HUD; the readings come from NoiseEventHandler.
 */
public class SoundLevelMeterItem extends Item {
    public SoundLevelMeterItem(Properties props) { super(props); }
}
