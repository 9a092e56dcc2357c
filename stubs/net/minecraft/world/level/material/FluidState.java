// Stand-in for Minecraft's FluidState: the fluid at a position.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.is(tag); }
}
