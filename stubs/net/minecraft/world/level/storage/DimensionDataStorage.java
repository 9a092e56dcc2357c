// Stand-in for Minecraft's DimensionDataStorage: saved data by name, each in <dir>/<name>.dat (under "data").
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dir) { this.dir = dir; }

    /** The loaded data of that name: read from its file when there is one, else made by create. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData known = cache.get(name);
        if (known != null) return (T) known;
        try {
            CompoundTag root = NbtIo.readFile(file(name));
            T data = root == null ? create.get() : load.apply(root.m_128469_("data"));
            cache.put(name, data);
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every dirty data to its file. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            try {
                NbtIo.writeFile(root, file(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }

    public Path file(String name) { return dir.resolve(name + ".dat"); }
}
