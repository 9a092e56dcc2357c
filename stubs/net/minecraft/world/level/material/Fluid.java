// Stand-in for Minecraft's Fluid: a kind of fluid with its tags and its one state.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final String name;
    private final Set<TagKey<Fluid>> tags;
    private final FluidState state = new FluidState(this);

    public Fluid(String name, Set<TagKey<Fluid>> tags) { this.name = name; this.tags = tags; }

    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
    public FluidState defaultFluidState() { return state; }
    @Override public String toString() { return name; }
}
