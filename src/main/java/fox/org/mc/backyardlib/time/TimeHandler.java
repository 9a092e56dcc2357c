/*
 * Changes how fast level time runs, scaled by the shared static timeMultiplier. At the END of each
 * server tick, every ServerLevel receives the whole-number part of the accumulated extra time, so
 * fractional multipliers spread their steps over several ticks.
 */
package fox.org.mc.backyardlib.time;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib")
public class TimeHandler {

    // 全局变量：控制基础流速，默认为 1.0 (正常速度)
    // 例如：设置为 2.0 代表时间流逝速度翻倍（快进），设置为 0.0 代表时间静止
    public static float timeMultiplier = 1.0f;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // 只在服务端运行，且仅在帧结束时处理
        if (event.side.isServer() && event.phase == TickEvent.Phase.END) {

            // 确认世界类型，拿到的实例确信为 ServerLevel，无需另外强制转换
            // 这行代码结合了“判断是否为 ServerLevel”和“变量初始化”两个动作
            if (event.level instanceof ServerLevel serverLevel) {

                // 如果倍率是 1.0，只依赖原版逻辑即可，不需要干预
                if (timeMultiplier != 1.0f) {
                    long currentTime = serverLevel.m_46468_();

                    // 计算需要额外增加的时间
                    // 如果 multiplier 是 2.0，我们要额外加 1 个单位 (多出 1.0倍)
                    // 原版每帧加 1，我们只需要处理差值：
                    // extra = 1.0 * (multiplier - 1.0)，按游戏时间累计取整，小数部分留到之后的帧
                    long gameTime = serverLevel.m_46467_();
                    // The extra time is the difference between two rounded-down totals, which
                    // keeps the fractions from drifting. For example, at 1.5 with gameTime 10 the
                    // result is 5 minus 4, which is 1. At gameTime 11 it is 5 minus 5, which is 0,
                    // so one extra unit is added every other tick. A multiplier of 0 gives -1
                    // every tick.
                    long extraTime = (long) Math.floor(gameTime * (timeMultiplier - 1.0)) - (long) Math.floor((gameTime - 1) * (timeMultiplier - 1.0));

                    // 应用差值
                    serverLevel.m_8615_(currentTime + extraTime);
                }
            }
        }
    }
}
