/*
 * Client-side Forge event handlers that decide, for each other player, whether to draw the full
 * model, a flat textured quad (the shadow), or nothing, and whether to show its name tag. The
 * name-tag and model handlers read the same config values and the same per-player override list.
 * They also rely on RenderStateManager.canRender3D for the per-frame list of players allowed full
 * models. A separate handler draws a green ring around the local player while the settings screen
 * is on tab 2 with its temporary distance enabled, previewing that radius.
 */
package fox.org.mc.backyardlib.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import fox.org.mc.backyardlib.client.gui.BackyardSettingsScreen;
import fox.org.mc.backyardlib.config.ModConfiguration;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientRendererEvents {

    /**
     * Texture applied to the quad that renderShadow draws in place of a player model.
     */
    private static final ResourceLocation SHADOW_TEXTURE = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/entity/player_shadow.png");

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn without a local player and a level, since the ring is centred on the
        // local player.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // This handler is called for every stage, so filtering to one stage issues the ring once
        // per frame.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            if (mc.f_91080_ instanceof BackyardSettingsScreen screen) {
                // The radius comes from the screen's unsaved temporary value rather than from
                // ModConfiguration, so the preview changes before anything is saved.
                if (screen.getCurrentTab() == 2 && screen.isTempRenderDistanceEnabled()) {
                    renderDistanceCircle(event, mc, screen.getTempRenderDistance());
                }
            }
        }
    }

    /**
     * Draws a flat circle of the given radius around the local player, lifted 0.1 above its
     * position; the pose stack is pushed and popped so the translation does not leak to later
     * rendering.
     */
    private static void renderDistanceCircle(RenderLevelStageEvent event, Minecraft mc, double radius) {
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();

        Vec3 camPos = event.getCamera().m_90583_();
        float partialTick = event.getPartialTick();
        double x = Mth.m_14139_(partialTick, mc.f_91074_.f_19854_, mc.f_91074_.m_20185_());
        double y = Mth.m_14139_(partialTick, mc.f_91074_.f_19855_, mc.f_91074_.m_20186_());
        double z = Mth.m_14139_(partialTick, mc.f_91074_.f_19856_, mc.f_91074_.m_20189_());

        // Subtracting the camera position gives camera-relative coordinates for this pose stack,
        // and the +0.1 lifts the ring off the ground under the player.
        poseStack.m_85837_(x - camPos.f_82479_, y - camPos.f_82480_ + 0.1, z - camPos.f_82481_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.lineWidth(4.0f);
        // Depth test is off so the ring shows through blocks; it and the line width are restored
        // after the strip so later rendering is unaffected.
        RenderSystem.disableDepthTest();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);

        // The loop runs i up to 64 inclusive, emitting 65 vertices; the last, at angle 2π, lands
        // on the first and closes the strip. With radius 32, i = 16 gives angle π/2 and the vertex
        // (0, 32) in x/z.
        int segments = 64;
        for (int i = 0; i <= segments; i++) {
            double angle = 2.0 * Math.PI * i / segments;
            double cx = Math.cos(angle) * radius;
            double cz = Math.sin(angle) * radius;
            buffer.m_252986_(poseStack.m_85850_().m_252922_(), (float) cx, 0, (float) cz).m_6122_(46, 204, 113, 255).m_5752_();
        }

        tesselator.m_85914_();
        RenderSystem.lineWidth(1.0f);
        RenderSystem.enableDepthTest();

        poseStack.m_85849_();
    }

    /**
     * Name tags for players only. Admin mode forces tags on for every other player and off for the
     * local one. Otherwise a tag is denied beyond the distance limit and, unless SHOW_SHADOW_NAMES
     * is set, for players drawn as a shadow; FORCE_VISIBLE skips both checks. Leaving the result
     * unset keeps the default decision.
     */
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        Minecraft mc = Minecraft.m_91087_();

        if (ModConfiguration.ADMIN_MODE.get()) {
            if (player.equals(mc.f_91074_)) {
                event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
            } else {
                event.setResult(net.minecraftforge.eventbus.api.Event.Result.ALLOW);
            }
            return;
        }

        // Outside admin mode the local player's own tag is left to default handling.
        if (player == mc.f_91074_) return;

        UUID uuid = player.m_20148_();
        PlayerRenderMode mode = getPlayerMode(uuid);

        // Squared values are compared to avoid a square root: with RENDER_DISTANCE 16 the limit is
        // 256, so a distSq of 289 (17 blocks) denies the tag.
        if (mode != PlayerRenderMode.FORCE_VISIBLE && ModConfiguration.ENABLE_RENDER_DISTANCE.get()) {
            double distSq = player.m_20280_(mc.f_91074_);
            double maxDist = ModConfiguration.RENDER_DISTANCE.get();
            if (distSq > maxDist * maxDist) {
                event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
                return;
            }
        }

        // FORCE_HIDDEN always counts as a shadow, matching onRenderPlayerPre; AUTO players are
        // checked against the per-frame allowed list.
        if (!ModConfiguration.SHOW_SHADOW_NAMES.get() && mode != PlayerRenderMode.FORCE_VISIBLE) {
            // A player drawn as a shadow (see onRenderPlayerPre) gets no name tag.
            if (mode == PlayerRenderMode.FORCE_HIDDEN || !RenderStateManager.canRender3D(player.m_19879_(), ModConfiguration.MAX_RENDER_COUNT.get())) {
                event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
            }
        }
    }

    /**
     * Replaces the player model with a shadow, or with nothing beyond the distance limit. Highest
     * priority lets the cancel take effect before lower-priority handlers that skip cancelled
     * events.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        Minecraft mc = Minecraft.m_91087_();

        // In admin mode the local player's model is hidden, and players for which m_20145_ returns
        // true are drawn as a shadow; other players go on to the normal rules.
        if (ModConfiguration.ADMIN_MODE.get()) {
            if (player.equals(mc.f_91074_)) {
                event.setCanceled(true);
                return;
            }
            if (player.m_20145_()) {
                renderShadow((AbstractClientPlayer) player, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
                event.setCanceled(true);
                return;
            }
        }

        if (player.equals(mc.f_91074_)) return;

        UUID uuid = player.m_20148_();
        PlayerRenderMode mode = getPlayerMode(uuid);

        // The distance cull is skipped in admin mode, so there no player is hidden by distance
        // here.
        if (!ModConfiguration.ADMIN_MODE.get() && mode != PlayerRenderMode.FORCE_VISIBLE && ModConfiguration.ENABLE_RENDER_DISTANCE.get()) {
            double distSq = player.m_20280_(mc.f_91074_);
            double maxDist = ModConfiguration.RENDER_DISTANCE.get();
            if (distSq > maxDist * maxDist) {
                event.setCanceled(true);
                return;
            }
        }

        boolean shouldRenderShadow = false;
        
        if (mode == PlayerRenderMode.FORCE_HIDDEN) {
            shouldRenderShadow = true;
        } else if (mode == PlayerRenderMode.FORCE_VISIBLE) {
            shouldRenderShadow = false;
        } else {
            // Mirrors RenderStateManager: above 50 every AUTO player keeps the full model, 0 or
            // less makes every AUTO player a shadow, and in between only ids in the nearest-N list
            // stay full. With MAX_RENDER_COUNT 5 and eight players in range, the three farthest
            // become shadows.
            int maxCount = ModConfiguration.MAX_RENDER_COUNT.get();
            if (maxCount > 50) {
                shouldRenderShadow = false;
            } else if (maxCount <= 0) {
                shouldRenderShadow = true;
            } else {
                if (!RenderStateManager.canRender3D(player.m_19879_(), maxCount)) {
                    shouldRenderShadow = true;
                }
            }
        }

        if (shouldRenderShadow) {
            event.setCanceled(true);
            renderShadow((AbstractClientPlayer) player, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
    }

    /**
     * Reads PLAYER_OVERRIDES entries as uuid, colon, mode name; the first entry that starts with
     * the uuid string and has a valid, case-sensitive mode after the first colon wins. Entries
     * with no colon or an unknown mode are skipped, and AUTO is returned when none match.
     */
    private static PlayerRenderMode getPlayerMode(UUID uuid) {
        for (String entry : ModConfiguration.PLAYER_OVERRIDES.get()) {
            if (entry.startsWith(uuid.toString())) {
                try {
                    String[] parts = entry.split(":");
                    return PlayerRenderMode.valueOf(parts[1]);
                } catch (Exception ignored) {}
            }
        }
        return PlayerRenderMode.AUTO;
    }

    /**
     * Draws one upright textured quad in the player's local space after a rotation built from the
     * negated camera value. The quad spans 2·hw (1.2 × m_20205_) across and m_20206_ up from y 0.
     */
    private static void renderShadow(AbstractClientPlayer player, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-Minecraft.m_91087_().f_91063_.m_109153_().m_90590_()));
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(SHADOW_TEXTURE));
        Matrix4f posMatrix = poseStack.m_85850_().m_252922_();
        Matrix3f normMatrix = poseStack.m_85850_().m_252943_();
        float hw = player.m_20205_() * 0.6f;
        float h = player.m_20206_();
        // Corners go top-left, top-right, bottom-right, bottom-left with UV (0,0) at top-left, so
        // the texture's top row lands on the quad's top edge.
        vertex(vc, posMatrix, normMatrix, -hw, h, 0, 0, 0, packedLight);
        vertex(vc, posMatrix, normMatrix, hw, h, 0, 1, 0, packedLight);
        vertex(vc, posMatrix, normMatrix, hw, 0, 0, 1, 1, packedLight);
        vertex(vc, posMatrix, normMatrix, -hw, 0, 0, 0, 1, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Emits one vertex as position, opaque white colour, UV, OverlayTexture.f_118083_, packed
     * light and a fixed (0,1,0) normal, chained in that order before ending the vertex.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, int light) {
        consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0, 1, 0).m_5752_();
    }
}
