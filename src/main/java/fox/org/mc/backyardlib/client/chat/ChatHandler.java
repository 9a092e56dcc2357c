/*
 * Sorts each incoming client chat message into a person or system bucket, stores it through
 * ChatManager, and hides it from the live chat when it does not belong to the open tab. Messages
 * that ChatManager replays itself are skipped through its isRefreshing flag.
 */
package fox.org.mc.backyardlib.client.chat;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
public class ChatHandler {
    @SubscribeEvent
    public static void onChatReceived(ClientChatReceivedEvent event) {

        // Without this early exit, replayed history would be stored a second time.
        if (ChatManager.isRefreshing) return;

        boolean isPersonTalking = false;
        if (event instanceof ClientChatReceivedEvent.Player) {
            isPersonTalking = true;
        } else {
            UUID senderUUID = event.getSender();
            // A sender that is present and differs from Util.f_137441_ counts as a person.
            if (senderUUID != null && !senderUUID.equals(Util.f_137441_)) {
                isPersonTalking = true;
            }
            
            // Lowercased so that a marker such as "-> You" still matches "-> you".
            String rawText = event.getMessage().getString().toLowerCase();
            if (rawText.contains("whispers to you") || 
                rawText.contains("กระซิบถึงคุณ") || 
                rawText.contains("-> you") || 
                rawText.contains("-> me")) {
                isPersonTalking = true;
            }
        }

        boolean isSystem = !isPersonTalking;
        ChatManager.addMessage(event.getMessage(), isSystem);

        // Tab 0 shows person messages, so system ones are hidden there, and tab 1 hides person
        // messages; either way the message was already stored above.
        if (ChatManager.currentTab == 0 && isSystem) {
            event.setCanceled(true); 
        } else if (ChatManager.currentTab == 1 && isPersonTalking) {
            event.setCanceled(true); 
        }
    }
}
