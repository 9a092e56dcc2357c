// Stand-in for Forge's ForgeGui: the HUD with the left/right stacking heights overlays bump.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    /** Height already used above the hotbar on each side (reset to 39 every frame). */
    public int leftHeight = 39, rightHeight = 39;
}
