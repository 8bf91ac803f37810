// Stand-in for Forge's @Cancelable marker on events that listeners may cancel.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Inherited @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Cancelable {}
