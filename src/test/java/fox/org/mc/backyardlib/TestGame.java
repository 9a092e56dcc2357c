package fox.org.mc.backyardlib;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandinLauncher;

/**
 * The mod loads once per JVM, so every test shares one stand-in game, started the way the
 * README's start command does, in a fresh game folder.
 */
public final class TestGame {
    private static boolean booted;

    private TestGame() {}

    public static synchronized Minecraft boot() {
        if (!booted) {
            try {
                StandinLauncher.boot(Files.createTempDirectory("backyardlib-game"), Dist.CLIENT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            booted = true;
        }
        return StandinLauncher.client();
    }
}
