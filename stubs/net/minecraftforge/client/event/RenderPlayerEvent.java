// Stand-in for Forge's RenderPlayerEvent: before drawing a player model; canceling Pre skips the model (its name-tag event still comes).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no renderer or partial tick, unlike Forge's, which also has getRenderer and
 * getPartialTick.
 */
public abstract class RenderPlayerEvent extends Event {
    private final Player player;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;
    private final int packedLight;

    protected RenderPlayerEvent(Player player, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        this.player = player; this.poseStack = poseStack; this.buffers = buffers; this.packedLight = packedLight;
    }

    public Player getEntity() { return player; }
    public PoseStack getPoseStack() { return poseStack; }
    public MultiBufferSource getMultiBufferSource() { return buffers; }
    public int getPackedLight() { return packedLight; }

    public static class Pre extends RenderPlayerEvent {
        public Pre(Player p, PoseStack ps, MultiBufferSource b, int light) { super(p, ps, b, light); }
    }
}
