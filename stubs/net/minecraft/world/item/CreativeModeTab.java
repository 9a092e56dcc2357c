// Stand-in for Minecraft's CreativeModeTab: a tab with an icon and its items (built on each read).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { icon = b.icon; generator = b.generator; }

    public static Builder builder() { return new Builder(); }

    public ItemStack getIcon() { return icon.get(); }

    /** Runs the display-items generator; the stacks in the order it gave them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    public static class ItemDisplayParameters {}

    @FunctionalInterface
    public interface Output { void m_246326_(Item item); }

    @FunctionalInterface
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        /**
         * The title is ignored here, unlike Minecraft, which keeps it as the tab's display name.
         */
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
