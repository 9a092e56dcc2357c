// Stand-in for Minecraft's EntityType: a kind of entity with its category, size and factory; a few vanilla ones.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private static final Map<String, EntityType<?>> ALL = new LinkedHashMap<>();

    /**
     * Every mob kind here builds a plain Mob through Mob::new, not the game's own class for it
     * such as Zombie or Cow.
     */
    public static final EntityType<Mob> ZOMBIE = add("zombie", MobCategory.MONSTER, 0.6f, 1.95f, Mob::new);
    public static final EntityType<Mob> SKELETON = add("skeleton", MobCategory.MONSTER, 0.6f, 1.99f, Mob::new);
    public static final EntityType<Mob> CREEPER = add("creeper", MobCategory.MONSTER, 0.6f, 1.7f, Mob::new);
    public static final EntityType<Mob> SPIDER = add("spider", MobCategory.MONSTER, 1.4f, 0.9f, Mob::new);
    public static final EntityType<Mob> COW = add("cow", MobCategory.CREATURE, 0.9f, 1.4f, Mob::new);
    public static final EntityType<Mob> PIG = add("pig", MobCategory.CREATURE, 0.9f, 0.9f, Mob::new);
    public static final EntityType<Mob> SHEEP = add("sheep", MobCategory.CREATURE, 0.9f, 1.3f, Mob::new);
    public static final EntityType<ItemEntity> ITEM = add("item", MobCategory.MISC, 0.25f, 0.25f, ItemEntity::new);
    public static final EntityType<Player> PLAYER = add("player", MobCategory.MISC, 0.6f, 1.8f, null);

    private final MobCategory category;
    private final float width, height;
    @Nullable private final EntityFactory<T> factory;
    private String descriptionId;

    public EntityType(MobCategory category, float width, float height, @Nullable EntityFactory<T> factory) {
        this.category = category; this.width = width; this.height = height; this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> add(String name, MobCategory c, float w, float h, EntityFactory<T> f) {
        EntityType<T> type = new EntityType<>(c, w, h, f);
        ALL.put(name, type);
        return type;
    }

    /** Hands each vanilla type to {@code out} with its path ("zombie"). */
    public static void bootstrap(BiConsumer<String, EntityType<?>> out) { ALL.forEach(out); }

    public MobCategory m_20674_() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /** A new entity of this type in the level (not yet added to it); null for players. */
    @Nullable public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
            if (id == null) return "entity.unregistered";
            descriptionId = "entity." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }
    public Component m_20676_() { return Component.m_237115_(getDescriptionId()); }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "EntityType" : id.toString();
    }
}
