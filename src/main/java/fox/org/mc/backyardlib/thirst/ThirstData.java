/*
 * Per-player thirst and hydration state, where hydration acts as a buffer that is used up before
 * thirst drops. Thirst starts at the configured maximum, and hydration starts at 5 and is capped
 * at 20. Values persist through the NBT keys Thirst and Hydration.
 */
package fox.org.mc.backyardlib.thirst;

import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraft.nbt.CompoundTag;

public class ThirstData {
    private float thirst = ModConfiguration.MAX_THIRST.get();
    private float hydration = 5.0F;

    public float getThirst() { return thirst; }
    /**
     * Clamps thirst to the range from 0 to MAX_THIRST, so any overshoot is cut off.
     */
    public void setThirst(float thirst) { this.thirst = Math.max(0, Math.min(thirst, ModConfiguration.MAX_THIRST.get())); }
    public void addThirst(float amount) { this.setThirst(this.thirst + amount); }

    /**
     * Hydration absorbs loss first. For example, with hydration 0.5 and an amount of 1, hydration
     * drops to 0 and thirst falls by 0.5.
     */
    public void subtractThirst(float amount) {
        if (this.hydration > 0) {
            float reduce = Math.min(this.hydration, amount);
            this.hydration -= reduce;
            amount -= reduce;
        }
        if (amount > 0) {
            this.setThirst(this.thirst - amount);
        }
    }

    public void drink(float amount, float hydrationAmount) {
        this.addThirst(amount);
        this.hydration = Math.min(20.0F, this.hydration + hydrationAmount);
    }

    /**
     * Direct field copies that skip the clamp in setThirst.
     */
    public void copyFrom(ThirstData source) {
        this.thirst = source.thirst;
        this.hydration = source.hydration;
    }

    public void saveNBT(CompoundTag nbt) {
        nbt.m_128350_("Thirst", this.thirst);
        nbt.m_128350_("Hydration", this.hydration);
    }

    /**
     * A key that is missing leaves the current value in place, which is the default from
     * construction on a new object.
     */
    public void loadNBT(CompoundTag nbt) {
        if (nbt.m_128441_("Thirst")) this.thirst = nbt.m_128457_("Thirst");
        if (nbt.m_128441_("Hydration")) this.hydration = nbt.m_128457_("Hydration");
    }
}
