// Stand-in for FML's FMLCommonSetupEvent: posted on the mod bus after configs load.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
