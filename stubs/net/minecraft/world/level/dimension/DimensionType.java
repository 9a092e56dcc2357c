// Stand-in for Minecraft's DimensionType: per-dimension properties (ultra-warm is settable).
package net.minecraft.world.level.dimension;

public class DimensionType {
    private boolean ultraWarm;

    public boolean f_63857_() { return ultraWarm; }
    public void setUltraWarm(boolean ultraWarm) { this.ultraWarm = ultraWarm; }
}
