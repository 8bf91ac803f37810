// Stand-in for Minecraft's DirectionProperty: a block-state property over a set of directions.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, List<Direction> values) { super(name, values); }

    public static DirectionProperty m_61546_(String name, Iterable<Direction> directions) {
        List<Direction> values = new ArrayList<>();
        directions.forEach(values::add);
        return new DirectionProperty(name, values);
    }
}
