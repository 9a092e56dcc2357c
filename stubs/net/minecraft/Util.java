// Stand-in for Minecraft's Util: the nil UUID.
package net.minecraft;

import java.util.UUID;

public class Util {
    /** NIL_UUID */
    public static final UUID f_137441_ = new UUID(0L, 0L);
}
