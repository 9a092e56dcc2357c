/*
 * Tests thirst end to end on the shared game: filling and drinking the water bottles, drain by
 * movement and place with sync to the client, healing blocked at zero thirst, thirst kept across
 * respawn and rejoin, the creative tab, and ThirstData's own arithmetic. Each test runs with
 * thirst on and a maximum of 100 unless it sets its own. Afterwards the earlier settings, the
 * linked client player and the ultra-warm flag are restored, and the players the test added are
 * removed.
 */
package fox.org.mc.backyardlib;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.api.BackyardThirstAPI;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModCreativeTabs;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.thirst.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.StandinLauncher;
import org.junit.jupiter.api.*;

class ThirstTest {
    static Minecraft mc;
    boolean thirstOn;
    int max;
    ServerPlayer linked;
    final List<ServerPlayer> added = new ArrayList<>();

    @BeforeAll static void boot() { mc = TestGame.boot(); }

    @BeforeEach void on() {
        thirstOn = ModConfiguration.ENABLE_THIRST.get();
        max = ModConfiguration.MAX_THIRST.get();
        linked = StandinLauncher.player();
        ModConfiguration.ENABLE_THIRST.set(true);
        ModConfiguration.MAX_THIRST.set(100);
    }

    @AfterEach void restore() {
        ModConfiguration.ENABLE_THIRST.set(thirstOn);
        ModConfiguration.MAX_THIRST.set(max);
        mc.joinAs(linked);
        for (ServerPlayer p : added)
            if (StandinLauncher.server().m_6846_().m_11259_(p.m_20148_()) == p) StandinLauncher.server().leavePlayer(p);
        StandinLauncher.server().m_129783_().m_6042_().setUltraWarm(false);
    }

    ServerPlayer join(String name, GameType mode) {
        ServerPlayer p = StandinLauncher.addPlayer(name, false, mode);
        added.add(p);
        return p;
    }

    static ThirstData thirst(Player p) { return p.getCapability(ThirstCapabilityProvider.PLAYER_THIRST).orElse(null); }

    /**
     * Reads hydration back through the tag that saveNBT writes, under the Hydration key.
     */
    static float hydration(ThirstData t) {
        CompoundTag tag = new CompoundTag();
        t.saveNBT(tag);
        return tag.m_128457_("Hydration");
    }

    @Test
    void emptyBottleFillsOnlyAtAWaterSourceThePlayerMayUse() {
        ServerPlayer p = join("BottleA", GameType.SURVIVAL);
        mc.joinAs(p);
        ServerLevel level = p.m_284548_();
        BlockPos water = new BlockPos(900, 60, 900), stone = new BlockPos(900, 61, 900), fenced = new BlockPos(901, 60, 900);
        level.setFluid(water, true);
        level.setFluid(fenced, true);
        level.setMayInteract(fenced, false);
        // Looking at nothing, at stone, or at water the player may not interact with must each
        // leave the stack of three empty bottles unchanged and play no fill sound.
        for (BlockPos at : Arrays.asList(null, stone, fenced)) {
            p.lookAt = at;
            p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.EMPTY_WATER_BOTTLE.get(), 3));
            mc.useItem(MAIN_HAND);
            assertEquals("3 empty_water_bottle", p.m_21120_(MAIN_HAND).toString(), "looking at " + at);
        }
        assertFalse(level.soundsPlayed.contains(SoundEvents.f_11770_));
        p.lookAt = water;
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.EMPTY_WATER_BOTTLE.get()));
        mc.useItem(MAIN_HAND);
        assertEquals("1 full_water_bottle", p.m_21120_(MAIN_HAND).toString());
        assertTrue(level.soundsPlayed.contains(SoundEvents.f_11770_));
    }

    @Test
    void drinkingAddsThirstSyncsAndGivesTheBottleBack() {
        ServerPlayer p = join("DrinkA", GameType.SURVIVAL);
        mc.joinAs(p);
        ThirstData t = thirst(p);
        for (float[] c : new float[][] {{50, 80}, {90, 100}}) {
            t.setThirst(c[0]);
            p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.FULL_WATER_BOTTLE.get()));
            mc.useItem(MAIN_HAND);
            // Drinking finishes on the 32nd tick. After 31 ticks thirst is unchanged; one more
            // tick adds 30, capped at the maximum, so 50 becomes 80 and 90 becomes 100. The client
            // copy matches at once, and the bottle comes back empty.
            StandinLauncher.tick(31);
            assertEquals(c[0], t.getThirst());
            StandinLauncher.tick(1);
            assertEquals(c[1], t.getThirst());
            assertEquals(c[1], BackyardThirstAPI.getClientThirst());
            assertEquals("1 empty_water_bottle", p.m_21120_(MAIN_HAND).toString());
        }
        // In creative mode the full bottle is not used up.
        p.setGameMode(GameType.CREATIVE);
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.FULL_WATER_BOTTLE.get()));
        mc.useItem(MAIN_HAND);
        StandinLauncher.tick(32);
        assertEquals("1 full_water_bottle", p.m_21120_(MAIN_HAND).toString());
    }

    @Test
    void thirstDrainsByMovementAndPlaceSyncingTheClient() {
        ModConfiguration.MAX_THIRST.set(1000);
        Map<String, List<ServerPlayer>> groups = new LinkedHashMap<>();
        for (String g : List.of("Stand", "Air", "Sprint", "Lava", "Exempt")) {
            groups.put(g, new ArrayList<>());
            for (int i = 0; i < 8; i++) {
                // Eight players per group. In the exempt group even indices are creative and odd
                // ones spectator, and all of them are in lava.
                ServerPlayer p = join("Th" + g + i, g.equals("Exempt") ? (i % 2 == 0 ? GameType.CREATIVE : GameType.SPECTATOR) : GameType.SURVIVAL);
                thirst(p).setThirst(1000);
                p.setOnGround(!g.equals("Air"));
                if (!g.equals("Stand") && !g.equals("Air")) { p.setDeltaMovement(new Vec3(0.28, 0, 0)); p.m_6858_(true); }
                p.setInLava(g.equals("Lava") || g.equals("Exempt"));
                groups.get(g).add(p);
            }
        }
        mc.joinAs(groups.get("Stand").get(0));
        // -1 is below the 0 that setThirst clamps to, so matching the server after 40 ticks shows
        // that a sync arrived.
        ClientThirstData.set(-1);
        StandinLauncher.tick(40);
        assertEquals(thirst(groups.get("Stand").get(0)).getThirst(), ClientThirstData.getThirst());
        StandinLauncher.tick(1960);
        double stand = lost(groups.get("Stand")), air = lost(groups.get("Air")), sprint = lost(groups.get("Sprint")), lava = lost(groups.get("Lava"));
        StandinLauncher.server().m_129783_().m_6042_().setUltraWarm(true);
        StandinLauncher.tick(2000);
        // Only the sprint group is measured under ultra-warm: its loss over the next 2000 ticks is
        // set against its loss over the first 2000.
        double warm = lost(groups.get("Sprint")) - sprint;
        // expected per tick: standing 0.0005, in the air 0.0105, sprinting 0.015, doubled in lava or an ultra-warm level
        assertTrue(stand * 5 < air && stand * 5 < sprint && lava > 1.4 * sprint && warm > 1.4 * sprint, stand + " " + sprint + " " + lava + " " + warm);
        assertEquals(0, lost(groups.get("Exempt")));
        assertEquals(1000, BackyardThirstAPI.getServerThirst(groups.get("Exempt").get(0)));
    }

    static double lost(List<ServerPlayer> ps) {
        double sum = 0;
        // Each player starts with 1000 thirst plus 5 hydration, so 1005 minus what is left of both
        // is that player's total loss. The group figure adds up all eight players.
        for (ServerPlayer p : ps) sum += 1005 - thirst(p).getThirst() - hydration(thirst(p));
        return sum;
    }

    @Test
    void atZeroThirstSmallHealsAreCancelledUnlessThirstIsOff() {
        ServerPlayer p = join("HealA", GameType.SURVIVAL);
        thirst(p).setThirst(0);
        p.m_21153_(10);
        // At zero thirst a heal of 1 is cancelled while a heal of 2 goes through, 10 to 12. With
        // thirst off, the heal of 1 applies (13), and 300 ticks of sprinting leave thirst at 50
        // and hydration at 5.
        p.heal(1);
        assertEquals(10, p.m_21223_());
        p.heal(2);
        assertEquals(12, p.m_21223_());
        ModConfiguration.ENABLE_THIRST.set(false);
        assertFalse(BackyardThirstAPI.isThirstEnabled());
        p.heal(1);
        p.m_6858_(true);
        p.setDeltaMovement(new Vec3(0.28, 0, 0));
        thirst(p).setThirst(50);
        StandinLauncher.tick(300);
        assertEquals(13, p.m_21223_());
        assertEquals(50, thirst(p).getThirst());
        assertEquals(5, hydration(thirst(p)));
    }

    @Test
    void thirstIsKeptOnRespawnAndRejoin() {
        ServerPlayer p = join("KeepA", GameType.SURVIVAL);
        thirst(p).setThirst(42);
        // The 2 comes out of hydration first, 5 down to 3, so thirst stays at 42. Both values must
        // survive a respawn into a new player object and a rejoin under the same name.
        thirst(p).subtractThirst(2);
        p.hurt(new DamageSource(null), 100);
        ServerPlayer back = StandinLauncher.server().m_6846_().respawn(p);
        assertNotSame(p, back);
        assertEquals(42, thirst(back).getThirst());
        assertEquals(3, hydration(thirst(back)));
        StandinLauncher.server().leavePlayer(back);
        ServerPlayer again = join("KeepA", GameType.SURVIVAL);
        assertEquals(42, thirst(again).getThirst());
        assertEquals(3, hydration(thirst(again)));
    }

    @Test
    void creativeTabListsTheSevenItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.BACKYARD_TAB.get();
        assertEquals(ModItems.PROPHECY_COIN.get(), tab.getIcon().m_41720_());
        // The tab's display order differs from the order in the registry test: the coin, lock,
        // changer and schedule items come before the two bottles.
        assertEquals("[1 prophecy_coin, 1 slot_lock, 1 height_changer, 1 admin_schedule_tablet, 1 student_schedule_paper, "
                + "1 full_water_bottle, 1 empty_water_bottle]", tab.getDisplayItems().toString());
    }

    @Test
    void thirstDataRules() {
        ThirstData t = new ThirstData();
        // A new ThirstData starts at the maximum of 100; adding is capped there, and setting below
        // 0 clamps to 0. Taking 3.5 from 60 drains hydration from 5 to 1.5 first. Taking 2 more
        // empties hydration and takes 0.5 from thirst, giving 59.5. drink(0, 30) then leaves
        // hydration at 20.
        assertEquals(100, t.getThirst());
        t.addThirst(50);
        assertEquals(100, t.getThirst());
        t.setThirst(-5);
        assertEquals(0, t.getThirst());
        t.setThirst(60);
        t.subtractThirst(3.5f);
        assertEquals(60, t.getThirst());
        assertEquals(1.5f, hydration(t));
        t.subtractThirst(2);
        assertEquals(59.5f, t.getThirst());
        assertEquals(0, hydration(t));
        t.drink(0, 30);
        assertEquals(20, hydration(t));
        CompoundTag tag = new CompoundTag();
        // A tag holding only Thirst loads 500, above the maximum of 100, without clamping, and
        // hydration falls back to 5.
        tag.m_128350_("Thirst", 500);
        t = new ThirstData();
        t.loadNBT(tag);
        assertEquals(500, t.getThirst());
        assertEquals(5, hydration(t));
    }
}
