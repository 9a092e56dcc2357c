// Stand-in for Minecraft's SpawnEggItem: an egg for one entity type, findable by that type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import org.jetbrains.annotations.Nullable;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_TYPE = new HashMap<>();

    public SpawnEggItem(EntityType<?> type, Properties properties) {
        super(properties);
        BY_TYPE.put(type, this);
    }

    @Nullable public static SpawnEggItem m_43213_(@Nullable EntityType<?> type) {
        Items.bootstrap((name, item) -> {}); // makes sure the vanilla eggs exist
        return BY_TYPE.get(type);
    }
}
