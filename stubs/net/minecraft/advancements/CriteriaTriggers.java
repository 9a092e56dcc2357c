// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;

public final class CriteriaTriggers {
    private CriteriaTriggers() {}

    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();
}
