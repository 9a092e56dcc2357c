/*
 * Static helpers for the thirst system: one reads the client-side cached value for HUD drawing,
 * one reads a player's capability on the logical server, and two read config values.
 */
package fox.org.mc.backyardlib.api;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.thirst.ClientThirstData;
import fox.org.mc.backyardlib.thirst.ThirstCapabilityProvider;
import fox.org.mc.backyardlib.thirst.ThirstData;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BackyardThirstAPI {

    // 获取当前客户端渲染的口渴值 (渲染 HUD 时使用)
    @OnlyIn(Dist.CLIENT)
    public static float getClientThirst() {
        return ClientThirstData.getThirst();
    }

    // 获取服务端具体的口渴值 (逻辑计算时使用)
    public static float getServerThirst(Player player) {
        // Falls back to 0 when the player has no thirst capability, so callers cannot tell a
        // missing capability from an empty bar.
        return player.getCapability(ThirstCapabilityProvider.PLAYER_THIRST)
                .map(ThirstData::getThirst)
                .orElse(0f);
    }

    // 获取配置的最大口渴值
    public static int getMaxThirst() {
        return ModConfiguration.MAX_THIRST.get();
    }

    // 获取 Mod 是否开启了口渴系统
    public static boolean isThirstEnabled() {
        return ModConfiguration.ENABLE_THIRST.get();
    }
}
