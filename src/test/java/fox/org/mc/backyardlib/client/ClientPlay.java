package fox.org.mc.backyardlib.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import fox.org.mc.backyardlib.TestGame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/** What a player does on the client: look at a frame and click what it shows. */
public final class ClientPlay {
    private ClientPlay() {}

    /** The drawn string equal to the text, else the first one starting with it (toasts are drawn too). */
    public static GuiGraphics.Text shown(String text) {
        List<GuiGraphics.Text> all = TestGame.boot().renderFrame().strings();
        GuiGraphics.Text t = all.stream().filter(s -> s.text().equals(text)).findFirst()
                .orElse(all.stream().filter(s -> s.text().startsWith(text)).findFirst().orElse(null));
        assertNotNull(t, "not drawn: " + text);
        return t;
    }

    /** Clicks a drawn string (see shown). */
    public static void click(String text) {
        GuiGraphics.Text t = shown(text);
        TestGame.boot().click(t.screenX() + 1, t.screenY() + 1, 0);
    }

    /** Clicks at x on the row where the text is drawn (a slider's track). */
    public static void clickAt(String text, double x) {
        TestGame.boot().click(x, shown(text).screenY() + 1, 0);
    }

    /** Opens the settings screen from the inventory's bottom right button and waits out its intro. */
    public static Minecraft openSettings() {
        Minecraft mc = TestGame.boot();
        mc.m_91152_(null);
        mc.keyPress(69);
        mc.click(411, 224, 0);
        net.minecraftforge.fml.StandinLauncher.tick(20);
        return mc;
    }
}
