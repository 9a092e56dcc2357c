/*
 * Holds the last thirst value sent to the client in one static field, which starts at 0.
 */
package fox.org.mc.backyardlib.thirst;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientThirstData {
    private static float playerThirst = 0;
    public static void set(float thirst) { playerThirst = thirst; }
    public static float getThirst() { return playerThirst; }
}
