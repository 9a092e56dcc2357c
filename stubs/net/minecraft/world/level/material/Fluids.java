// Stand-in for Minecraft's Fluids: no fluid, water, lava.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.FluidTags;

public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = new Fluid("empty", Set.of());
    public static final Fluid WATER = new Fluid("water", Set.of(FluidTags.f_13131_));
    public static final Fluid LAVA = new Fluid("lava", Set.of(FluidTags.LAVA));
}
