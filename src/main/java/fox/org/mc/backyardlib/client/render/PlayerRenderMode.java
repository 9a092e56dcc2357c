/*
 * Per-player override kept in PLAYER_OVERRIDES; next() cycles AUTO, FORCE_VISIBLE, FORCE_HIDDEN,
 * then wraps back to AUTO.
 */
package fox.org.mc.backyardlib.client.render;

public enum PlayerRenderMode {
    AUTO,
    FORCE_VISIBLE,
    FORCE_HIDDEN;

    public PlayerRenderMode next() {
        return values()[(this.ordinal() + 1) % values().length];
    }
}
