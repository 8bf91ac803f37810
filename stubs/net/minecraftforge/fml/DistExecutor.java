// Stand-in for Forge's DistExecutor: runs code meant for the current (client) dist.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == StandInLoader.DIST) toRun.get().run();
    }
}
