/*
 * Tests two play rules on the shared game: blocking with a sword while it is in use, and the
 * real-time clock that sets the level's day time from configured class hours. Before each test it
 * saves the time-sync switch, the class hours, the daylight game rule and the day time, and after
 * the test it puts them back. TimeHandler.timeMultiplier is reset to 1 on both sides, so one
 * test's settings do not carry into the next.
 */
package fox.org.mc.backyardlib;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.time.TimeHandler;
import java.time.LocalTime;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.StandinLauncher;
import org.junit.jupiter.api.*;

class RulesOfPlayTest {
    /**
     * Attack origins three blocks in front of and three blocks behind a swordsman standing at the
     * origin and facing +z.
     */
    static final Vec3 FRONT = new Vec3(0, 64, 3), BEHIND = new Vec3(0, 64, -3);
    ServerLevel level;
    boolean sync, daylight;
    double start, end;
    long dayTime;

    @BeforeEach void save() {
        TestGame.boot();
        level = StandinLauncher.server().m_129783_();
        sync = ModConfiguration.ENABLE_TIME_SYNC.get();
        start = ModConfiguration.REAL_START.get();
        end = ModConfiguration.REAL_END.get();
        daylight = level.m_46469_().getBoolean(GameRules.f_46140_);
        dayTime = level.m_46468_();
        TimeHandler.timeMultiplier = 1f;
    }

    @AfterEach void restore() {
        ModConfiguration.ENABLE_TIME_SYNC.set(sync);
        ModConfiguration.REAL_START.set(start);
        ModConfiguration.REAL_END.set(end);
        TimeHandler.timeMultiplier = 1f;
        daylight(daylight);
        level.m_8615_(dayTime);
    }

    void daylight(boolean on) { level.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(on, level.m_7654_()); }

    /** A player at the origin looking toward +z, using a sword, with the given offhand. */
    static ServerPlayer swordsman(String name, ItemStack offhand) {
        ServerPlayer p = StandinLauncher.addPlayer(name, false, GameType.SURVIVAL);
        p.setPos(0, 64, 0);
        p.m_146922_(0);
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        p.setItemInHand(OFF_HAND, offhand);
        // Starts using the sword; the block rules checked below hold only while it is in use.
        p.useItem(MAIN_HAND);
        return p;
    }

    /** Health lost to a hit of 8 from the given position; the sounds the player played are cleared first. */
    static float hit(ServerPlayer p, Vec3 from) {
        // Health is reset to 20 first, so the return value is the damage taken: 4 for a halved hit
        // of 8, and 8 for a full hit.
        p.m_21153_(20);
        p.soundsPlayed.clear();
        p.hurt(new DamageSource(from), 8);
        return 20 - p.m_21223_();
    }

    @Test
    void swordBlockFromTheFrontPlaysTheBlockSoundAndHalvesTheDamage() {
        ServerPlayer p = swordsman("SwordA", ItemStack.f_41583_);
        try {
            assertEquals(4, hit(p, FRONT));
            assertEquals(List.of(SoundEvents.f_12314_), p.soundsPlayed);
        } finally {
            StandinLauncher.server().leavePlayer(p);
        }
    }

    @Test
    void swordRulesByDirectionShieldAndUse() {
        // Hits from behind, from a source with no position, or on a player holding a shield in the
        // offhand still lose only 4 but play no sound. Only after stopUsingItem does the full 8
        // land.
        ServerPlayer p = swordsman("SwordB", ItemStack.f_41583_), s = swordsman("SwordC", new ItemStack(Items.SHIELD));
        try {
            assertEquals(4, hit(p, BEHIND));
            assertEquals(List.of(), p.soundsPlayed);
            assertEquals(4, hit(p, null));
            assertEquals(List.of(), p.soundsPlayed);
            assertEquals(4, hit(s, FRONT));
            assertEquals(List.of(), s.soundsPlayed);
            p.stopUsingItem();
            assertEquals(8, hit(p, FRONT));
            assertEquals(List.of(), p.soundsPlayed);
        } finally {
            StandinLauncher.server().leavePlayer(p);
            StandinLauncher.server().leavePlayer(s);
        }
    }

    static double now() {
        LocalTime t = LocalTime.now();
        // Hours as a fraction to the minute, so 14:30 gives 14.5. Seconds are dropped, which is
        // why dayTimeWith compares two readings to notice a minute change.
        return t.getHour() + t.getMinute() / 60.0;
    }

    /** Class hours set around now, one tick; the day time after it (retried if the minute turned meanwhile). */
    long dayTimeWith(double startOffset, double endOffset) {
        while (true) {
            double now = now();
            // A failed assumption skips the test instead of failing it.
            assumeTrue(now >= 1 && now <= 22.9, "the class windows around now would wrap past midnight");
            ModConfiguration.REAL_START.set(now + startOffset);
            ModConfiguration.REAL_END.set(now + endOffset);
            // Starting from 5000 every time means an unchanged result shows the clock did not
            // apply during the tick.
            level.m_8615_(5000);
            StandinLauncher.tick(1);
            if (now() == now) return level.m_46468_();
        }
    }

    @Test
    void realTimeClockDrivesTheDayTime() {
        daylight(true);
        ModConfiguration.ENABLE_TIME_SYNC.set(true);
        // The window start maps to 0 and its end to 14000, so one hour into a two-hour window
        // gives 7000, with a tolerance of one tick. While syncing, the daylight game rule is
        // switched off.
        assertEquals(7000, dayTimeWith(-1, 1), 1);
        assertFalse(level.m_46469_().getBoolean(GameRules.f_46140_));
        // A start a quarter hour away is the warm-up case and gives 23500. A start a full hour
        // away leaves 5000 untouched.
        assertEquals(23500, dayTimeWith(0.25, 2), 1);
        assertEquals(5000, dayTimeWith(1, 2));
        ModConfiguration.ENABLE_TIME_SYNC.set(false);
        daylight(true);
        // With sync off, the daylight rule moves time forward normally, so one tick from 5000
        // gives 5001.
        assertEquals(5001, dayTimeWith(-1, 1));
    }

    @Test
    void clockWindowEdges() {
        ModConfiguration.ENABLE_TIME_SYNC.set(true);
        assertEquals(0, dayTimeWith(0, 1));
        assertEquals(14000, dayTimeWith(-1, 0));
        // An end one minute in the past is already outside the window, so the day time stays at
        // 5000.
        assertEquals(5000, dayTimeWith(-1, -1 / 60.0));
        // at the start hour the warm-up is over: with an end before the start nothing applies
        assertEquals(5000, dayTimeWith(0, -0.5));
    }

    @Test
    void timeMultiplierAddsWholeExtraTicks() {
        ModConfiguration.ENABLE_TIME_SYNC.set(false);
        daylight(true);
        TimeHandler.timeMultiplier = 3f;
        long t = level.m_46468_();
        StandinLauncher.tick(10);
        // A multiplier of 3 over 10 ticks adds 30. At 1.5 the half ticks add up to 15 more, 45 in
        // all.
        assertEquals(t + 30, level.m_46468_());
        TimeHandler.timeMultiplier = 1.5f; // the half ticks add up
        StandinLauncher.tick(10);
        assertEquals(t + 45, level.m_46468_());
    }
}
