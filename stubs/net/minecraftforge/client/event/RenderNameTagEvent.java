// Stand-in for Forge's RenderNameTagEvent: ALLOW forces the tag, DENY hides it, DEFAULT keeps the usual rule.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class RenderNameTagEvent extends Event {
    private final Entity entity;

    public RenderNameTagEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
