// Stand-in for Minecraft's Options: hideGui, smoothCamera, and key bindings saved in options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    /** hideGui */
    public boolean f_92062_;
    /** smoothCamera */
    public boolean f_92067_;
    /** Plain: third-person camera (the local player is drawn too). */
    public boolean thirdPerson;
    private final Path file;

    public Options(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        load();
    }

    public Path getFile() { return file; }

    /** Plain: read key bindings ("key_NAME:TYPE:CODE") and smoothCamera back. */
    public void load() {
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] p = line.split(":");
                // Only smoothCamera and key bindings are read here; Minecraft's Options also loads
                // many other settings from this file.
                if (line.startsWith("smoothCamera:")) f_92067_ = Boolean.parseBoolean(p[1]);
                else if (line.startsWith("key_") && p.length == 3) {
                    KeyMapping m = KeyMapping.ALL.get(p[0].substring(4));
                    if (m != null) m.m_90848_(InputConstants.Type.valueOf(p[1]).m_84895_(Integer.parseInt(p[2])));
                }
            }
            KeyMapping.m_90854_();
        } catch (IOException | RuntimeException e) {
            // A malformed file throws here, whereas Minecraft logs the failure and keeps going.
            throw new IllegalStateException("Bad options file " + file, e);
        }
    }

    /** save */
    public void m_92169_() {
        List<String> lines = new ArrayList<>();
        lines.add("smoothCamera:" + f_92067_);
        // Keys are saved as type and numeric code, unlike Minecraft, which saves a key name.
        for (KeyMapping m : KeyMapping.ALL.values()) lines.add("key_" + m.getName() + ":" + m.getKey().getType() + ":" + m.getKey().getValue());
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, lines);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }
}
