package fox.org.mc.backyardlib.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

// No @Mod.EventBusSubscriber here, it's just a data container.
public class ModKeyBindings {

    // Translation keys for the category and the zoom key
    public static final String KEY_CATEGORY_BACKYARD = "key.category.backyardlib";
    /**
     * ZoomHandler registers ZOOM_KEY during RegisterKeyMappingsEvent. The IN_GAME context means it
     * is only checked against keys active in the same context.
     */
    public static final String KEY_ZOOM = "key.backyardlib.zoom";

    // We default to Z (key code 90), but the user in-game can rebind it.
    public static final KeyMapping ZOOM_KEY = new KeyMapping(
            KEY_ZOOM,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            90,
            KEY_CATEGORY_BACKYARD
    );
}
