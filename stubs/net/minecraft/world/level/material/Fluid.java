// Stand-in for Minecraft's Fluid: a kind of fluid with its tags and its one state.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState state = new FluidState(this);

    public Fluid(Set<TagKey<Fluid>> tags) { this.tags = tags; }

    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
    public FluidState defaultFluidState() { return state; }
}
