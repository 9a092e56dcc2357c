// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only three of the game's sound events exist here.
 */
public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_11713_ = make("item.book.page_turn");
    public static final SoundEvent f_11770_ = make("item.bottle.fill");
    public static final SoundEvent f_12314_ = make("item.shield.block");

    private static SoundEvent make(String path) { return new SoundEvent(new ResourceLocation("minecraft", path)); }
}
