/*
 * Checks changing the player's height scale from the settings screen and through the packets
 * behind it. A non-op player joins once and the client plays as them. A height-changer card in
 * hotbar slot 8 lets a non-op change their height, and each change uses one card. Tests count
 * PlayerPackets crossing the channel to tell refused, ignored and accepted requests apart, and
 * read the scale from config, file and chat. The op's slot 8 and the scale are saved before and
 * restored after each test.
 */
package fox.org.mc.backyardlib.network;

import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.ClientPlay;
import fox.org.mc.backyardlib.client.gui.BackyardScaleScreen;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.player.PlayerPacket;
import fox.org.mc.backyardlib.network.player.ScalePacket;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.StandinLauncher;
import net.minecraftforge.network.StandinLink;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeightChangeTest {
    /**
     * Static so the non-op joins once per run and is reused.
     */
    static ServerPlayer student;
    final Minecraft mc = TestGame.boot();
    final ServerPlayer dev = StandinLauncher.player();
    double scale;
    ItemStack devSlot;

    @BeforeEach
    void student() {
        if (student == null) student = StandinLauncher.addPlayer("HeightA", false, GameType.SURVIVAL);
        scale = ModConfiguration.PLAYER_SCALE.get();
        ModConfiguration.PLAYER_SCALE.set(1.0);
        // cards() overwrites slot 8, so the op's item there is kept for restore.
        devSlot = dev.m_150109_().m_8020_(8);
        cards(student, 0);
        mc.joinAs(student);
    }

    @AfterEach
    void restore() {
        mc.m_91152_(null);
        mc.joinAs(dev);
        dev.m_150109_().m_6836_(8, devSlot);
        ModConfiguration.PLAYER_SCALE.set(scale);
        ModConfiguration.SPEC.save();
    }

    static void cards(ServerPlayer p, int n) {
        p.m_150109_().m_6836_(8, n == 0 ? ItemStack.f_41583_ : new ItemStack(ModItems.HEIGHT_CHANGER.get(), n));
        TestGame.boot().syncTwins();
    }

    static int cards(ServerPlayer p) {
        // Counts cards in every slot, so moved cards still count.
        int n = 0;
        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
            if (p.m_150109_().m_8020_(i).m_41720_() == ModItems.HEIGHT_CHANGER.get()) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /** PlayerPackets that went through the channel (both ways) while the action ran. */
    static long packets(Runnable action) {
        // Marks the send log before the action and counts only PlayerPackets sent after it.
        int from = StandinLink.sent.size();
        action.run();
        return StandinLink.sent.subList(from, StandinLink.sent.size()).stream().filter(m -> m instanceof PlayerPacket).count();
    }

    void openHeightScreenAndSave() {
        ClientPlay.openSettings();
        ClientPlay.click("หน้าจอ");
        ClientPlay.click("ปรับส่วนสูง");
        assertInstanceOf(BackyardScaleScreen.class, mc.f_91080_);
        StandinLauncher.tick(20);
        // The size slider at x 251 should give 1.15.
        ClientPlay.clickAt("ขนาดตัว: ", 251);
        ClientPlay.shown("ขนาดตัว: 1.15");
    }

    @Test
    void aCardHolderChangesHeightOnTheScreenAndTheCardIsUsed() throws Exception {
        cards(student, 1);
        openHeightScreenAndSave();
        // Two packets: the request to the server and its reply to the clients.
        assertEquals(2, packets(() -> ClientPlay.click("บันทึกและใช้บัตร")), "to the server, then to every client");
        assertEquals(0, cards(student));
        assertEquals(1.15, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
        assertTrue(Files.readString(StandinLauncher.gameDir().resolve("config/backyardlib-common.toml")).contains("playerScale = 1.15"));
        assertTrue(mc.f_91065_.m_93076_().lines().contains("§6[สำเร็จ] §fเปลี่ยนส่วนสูงเป็น 1.15"));
        assertNull(mc.f_91080_);
    }

    @Test
    void withoutACardTheScreenSaysSoAndSendsNothing() {
        openHeightScreenAndSave();
        assertEquals(0, packets(() -> ClientPlay.click("บันทึกและใช้บัตร")));
        assertEquals("§c[!] คุณไม่มีบัตรเปลี่ยนส่วนสูง", mc.f_91065_.overlayMessage.getString());
        assertEquals(1.0, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
    }

    @Test
    void playerPacketRefusesBadScalesAndNeedsOpOrACard() {
        // Without a card the server refuses and sends the old value back, two packets. The scale
        // stays 1.0, and both the player and the chat get an error.
        assertEquals(2, packets(() -> BackyardNetwork.sendToServer(new PlayerPacket(1.2))), "the old value goes back");
        assertEquals(1.0, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
        assertTrue(student.messages.get(student.messages.size() - 1).getString().startsWith("§c[!]"));
        assertTrue(mc.f_91065_.m_93076_().lines().contains("§6[ผิดพลาด] §fคุณไม่มีบัตรเปลี่ยนส่วนสูง!"));

        cards(student, 2);
        // With two cards, 1.31, 0.79 and infinity are each refused with two packets and no card
        // used. 0.9 then costs one card.
        for (double bad : new double[] {1.31, 0.79, Double.POSITIVE_INFINITY})
            assertEquals(2, packets(() -> BackyardNetwork.sendToServer(new PlayerPacket(bad))), "refused " + bad);
        assertEquals(2, cards(student));
        BackyardNetwork.sendToServer(new PlayerPacket(0.9));
        assertEquals(0.9, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
        assertEquals(1, cards(student));
        // Asking again for the current 0.9 sends only the request, with no reply and no card used.
        assertEquals(1, packets(() -> BackyardNetwork.sendToServer(new PlayerPacket(0.9))), "the same scale does nothing");
        assertEquals(1, cards(student));

        // The op needs no card: 1.25 is accepted without one. With a card held, 1.3 is accepted
        // and the card kept.
        mc.joinAs(dev);
        BackyardNetwork.sendToServer(new PlayerPacket(1.25));
        assertEquals(1.25, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
        cards(dev, 1);
        int held = cards(dev);
        BackyardNetwork.sendToServer(new PlayerPacket(1.3));
        assertEquals(1.3, ModConfiguration.PLAYER_SCALE.get(), 1e-9);
        assertEquals(held, cards(dev), "an op keeps the card");
    }

    @Test
    void scalePacketFromAnOpRunsTheScaleCommandAndToasts() {
        List<String> log = StandinLauncher.server().commandLog();
        int before = log.size();
        // Sent from the non-op, it runs no command. From the op, the scale appears with two
        // decimals in the command and the toast line.
        BackyardNetwork.sendToServer(new ScalePacket("Bob", 1.2F));
        assertEquals(before, log.size(), "not from a non-op");
        mc.joinAs(dev);
        BackyardNetwork.sendToServer(new ScalePacket("Bob", 1.2F));
        assertEquals(List.of("scale set 1.20 Bob"), log.subList(before, log.size()));
        assertTrue(mc.f_91065_.m_93076_().lines().contains("§6[สำเร็จ] §fปรับขนาด Bob เป็น 1.20"));
    }
}
