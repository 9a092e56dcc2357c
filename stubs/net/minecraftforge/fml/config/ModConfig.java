// Stand-in for FML's ModConfig: a config spec registered by a mod, with its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    /** e.g. "backyardlib-common.toml" */
    public String getFileName() { return modId + "-" + type.extension() + ".toml"; }
}
