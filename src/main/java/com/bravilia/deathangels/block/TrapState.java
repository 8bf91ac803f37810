/*
 * The three states a trap can be in, each serialised under its lower-case name.
 */
package com.bravilia.deathangels.block;

import net.minecraft.util.StringRepresentable;

public enum TrapState implements StringRepresentable {
    ARMED("armed"),
    TRIGGERED("triggered"),
    DISARMED("disarmed");

    private final String name;

    TrapState(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
