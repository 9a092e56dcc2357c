/*
 * Declares the mod's settings as a Forge config spec, built once in a static initializer. Each
 * value handle is created inside a named section: a push call opens the section and the matching
 * pop closes it. SPEC is built only after every define call, so it contains all of them. Other
 * code reads the live values through these static handles.
 */
package fox.org.mc.backyardlib.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfiguration {
    /**
     * The shared builder that every define call in the static block goes through. Sections nest by
     * push and pop, so each push needs its pop before the next section starts.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block, because build only captures the entries defined before it
     * is called.
     */
    public static final ForgeConfigSpec SPEC;

    // --- [[ 1. Admin System Settings ]] ---
    public static final ForgeConfigSpec.BooleanValue ADMIN_MODE;
    public static final ForgeConfigSpec.BooleanValue LOCK_INVENTORY;

    // --- [[ 2. Time Sync Settings ]] ---
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIME_SYNC;
    /**
     * Both real-time bounds allow fractional hours from 0.0 to 24.0. The defaults 19.5 and 22.5
     * span a three-hour window.
     */
    public static final ForgeConfigSpec.DoubleValue REAL_START;
    public static final ForgeConfigSpec.DoubleValue REAL_END;
    /**
     * Both game-time bounds are integers from 0 to 24000, with defaults 0 and 14000.
     */
    public static final ForgeConfigSpec.IntValue GAME_START;
    public static final ForgeConfigSpec.IntValue GAME_END;

    // --- [[ 3. Zoom and HUD ]] ---
    public static final ForgeConfigSpec.DoubleValue ZOOM_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ZOOM_SMOOTHNESS;
    public static final ForgeConfigSpec.DoubleValue ROTATION_SMOOTHNESS;
    public static final ForgeConfigSpec.BooleanValue HIDE_HUD_ONLY;

    // --- [[ 4. Optimization ]] ---
    public static final ForgeConfigSpec.IntValue MAX_RENDER_COUNT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_RENDER_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue RENDER_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue SHOW_SHADOW_NAMES;
    /**
     * A list setting whose default is an empty list; each element must pass the validator given at
     * its define call.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PLAYER_OVERRIDES;

    // --- [[ 5. Monster Management ]] ---
    public static final ForgeConfigSpec.BooleanValue IS_WHITELIST_MODE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SPAWN_LIST;

    // --- [[ 6. Item Management ]] ---
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANNED_ITEMS;

    // --- [[ 7. Character Settings ]] --- 👤
    public static final ForgeConfigSpec.DoubleValue PLAYER_SCALE;

    // --- [[ 8. Thirst System ]] --- 💧
    public static final ForgeConfigSpec.BooleanValue ENABLE_THIRST;
    public static final ForgeConfigSpec.IntValue MAX_THIRST;
    public static final ForgeConfigSpec.DoubleValue THIRST_DECAY_RATE;

    static {
        // --- 1. Admin ---
        BUILDER.push("Admin System Settings");
        // comment attaches its text to the next entry only. Here it goes to adminMode, and on the
        // next line to lockInventory.
        ADMIN_MODE = BUILDER.comment("เปิดใช้งานโหมดแอดมิน").define("adminMode", false);
        LOCK_INVENTORY = BUILDER.comment("เปิดใช้งานการล็อคกระเป๋า").define("lockInventory", false);
        BUILDER.pop();

        // --- 2. Time Sync ---
        BUILDER.push("Time Sync Settings");
        // A plain boolean with no range or comment, defaulting to true.
        ENABLE_TIME_SYNC = BUILDER.define("enableTimeSync", true);
        REAL_START = BUILDER.defineInRange("realStartHour", 19.5, 0.0, 24.0);
        REAL_END = BUILDER.defineInRange("realEndHour", 22.5, 0.0, 24.0);
        GAME_START = BUILDER.defineInRange("gameStartTime", 0, 0, 24000);
        GAME_END = BUILDER.defineInRange("gameEndTime", 14000, 0, 24000);
        BUILDER.pop();

        // --- 3. Zoom and HUD ---
        BUILDER.push("Zoom and HUD");
        // The zoom multiplier must stay between 0.1 and 0.8 (default 0.25). Smoothness is limited
        // to 0.01..0.5 and rotation smoothness to 0.0..1.0.
        ZOOM_MULTIPLIER = BUILDER.defineInRange("zoomMultiplier", 0.25, 0.1, 0.8);
        ZOOM_SMOOTHNESS = BUILDER.defineInRange("zoomSmoothness", 0.08, 0.01, 0.5);
        ROTATION_SMOOTHNESS = BUILDER.defineInRange("rotationSmoothness", 1.0, 0.0, 1.0);
        HIDE_HUD_ONLY = BUILDER.define("hideHudOnly", false);
        BUILDER.pop();

        // --- 4. Optimization ---
        BUILDER.push("Optimization");
        // The lower bound of 0 lets maxRenderCount be set to zero. The default is 5 and the upper
        // bound is 1000.
        MAX_RENDER_COUNT = BUILDER.defineInRange("maxRenderCount", 5, 0, 1000);
        ENABLE_RENDER_DISTANCE = BUILDER.define("enableRenderDistance", true);
        // The distance is limited to 5.0..128.0 with a default of 32.0. Reading it is separate
        // from the enableRenderDistance flag on the previous line.
        RENDER_DISTANCE = BUILDER.defineInRange("playerRenderDistance", 32.0, 5.0, 128.0);
        SHOW_SHADOW_NAMES = BUILDER.define("showShadowNames", true);
        // The validator accepts an element only if it is a String. Any non-string entry in the
        // file fails validation for this list.
        PLAYER_OVERRIDES = BUILDER.defineList("playerOverrides", new ArrayList<>(), obj -> obj instanceof String);
        BUILDER.pop();

        // --- 5. Monster ---
        BUILDER.push("Monster Management");
        IS_WHITELIST_MODE = BUILDER.define("isWhitelistMode", false);
        // Uses the same empty-default, strings-only list rule as playerOverrides. Whether it acts
        // as a whitelist or a blacklist is read from isWhitelistMode.
        SPAWN_LIST = BUILDER.defineList("spawnList", new ArrayList<>(), obj -> obj instanceof String);
        BUILDER.pop();

        // --- 6. Item ---
        BUILDER.push("Item Management");
        BANNED_ITEMS = BUILDER.defineList("bannedItems", new ArrayList<>(), obj -> obj instanceof String);
        BUILDER.pop();

        // --- 7. Character Settings --- 👤
        BUILDER.push("Character Settings");
        // Player scale is kept between 0.8 and 1.3, with 1.0 as the default.
        PLAYER_SCALE = BUILDER.defineInRange("playerScale", 1.0, 0.8, 1.3);
        BUILDER.pop();

        // --- 8. Thirst System --- 💧
        BUILDER.push("Thirst System");
        ENABLE_THIRST = BUILDER.comment("เปิดใช้งานระบบหิวน้ำหรือไม่").define("enable_thirst", true);
        // The maximum thirst is at least 1, so it can never be zero; the upper bound is 1000.
        MAX_THIRST = BUILDER.comment("ค่าความหิวน้ำสูงสุด").defineInRange("max_thirst", 100, 1, 1000);
        // The decay rate may be 0.0, up to 10.0, with a default of 0.001.
        THIRST_DECAY_RATE = BUILDER.comment("ความเร็วในการลดของน้ำ (ยิ่งเยอะยิ่งลดไว แนะนำค่าประมาณ 0.001)")
                .defineInRange("decay_rate", 0.001, 0.0, 10.0);
        BUILDER.pop();

        // Must stay after the final pop, so that every section is closed before the spec is built.
        SPEC = BUILDER.build();
    }
}
