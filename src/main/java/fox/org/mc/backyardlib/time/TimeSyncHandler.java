/*
 * Maps the real wall-clock time from the server's LocalTime onto each ServerLevel's time on every
 * END server tick, once the config is loaded and ENABLE_TIME_SYNC is on. The f_46140_ rule is
 * switched off on every tick. Two windows write time: a half-hour warm-up before REAL_START, and
 * the span from REAL_START to REAL_END. Outside both windows no time is written.
 */
package fox.org.mc.backyardlib.time;

import fox.org.mc.backyardlib.config.ModConfiguration;

import java.time.LocalTime;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib")
public class TimeSyncHandler {

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.side.isServer() && event.phase == TickEvent.Phase.END) {

            // Until the spec is loaded, the config values below are not read.
            if (!ModConfiguration.SPEC.isLoaded()) return;
            if (!ModConfiguration.ENABLE_TIME_SYNC.get()) return;

            if (event.level instanceof ServerLevel serverLevel) {

                LocalTime now = LocalTime.now();
                // Seconds are ignored, so the target changes once per real minute. From 8 to 12,
                // each minute advances about 58 units.
                double currentRealTime = now.getHour() + (now.getMinute() / 60.0);

                // 读取配置
                double rStart = ModConfiguration.REAL_START.get();
                double rEnd = ModConfiguration.REAL_END.get();

                // 计算预热开始时间 (上课前 0.5h 即 30m)
                double warmUpStart = rStart - 0.5;

                // 停止原版时间流逝
                serverLevel.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, serverLevel.m_7654_());

                // [逻辑分支 1]：预热期 (Warm-up)
                // 范围：[rStart - 0.5, rStart)
                // 行为：Mc时间从 23000 线性推进到 24000 (即 0)
                if (currentRealTime >= warmUpStart && currentRealTime < rStart) {
                    // For example, with REAL_START at 8.0 and a current time of 7:45, the
                    // calculation gives 7.75, warm-up start 7.5, progress 0.5 and target 23500.
                    double progress = (currentRealTime - warmUpStart) / 0.5;
                    long targetTime = (long) (23000.0 + progress * 1000.0);
                    if (targetTime >= 24000L) {
                        targetTime -= 24000L;
                    }
                    serverLevel.m_8615_(targetTime);
                }

                // [逻辑分支 2]：上课期 (Class Time)
                // 范围：[rStart, rEnd]
                // 行为：正常映射逻辑
                else if (currentRealTime >= rStart && currentRealTime <= rEnd) {

                    // For example, from 8 to 12 at 10:00, progress is 0.5 and the target is 7000.
                    // At REAL_END the target reaches 14000.
                    double progress = (currentRealTime - rStart) / (rEnd - rStart);

                    // 上课进度映射到 0 -> 14000
                    long targetTime = (long) (progress * 14000.0);

                    serverLevel.m_8615_(targetTime);
                }
            }
        }
    }
}
