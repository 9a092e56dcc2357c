/*
 * Keeps one ScheduleData per room id as world saved data and writes them all into a single
 * Schedules compound. Server code gets the shared instance through get and reads or creates
 * schedules with getSchedule. It records replacements and removals with updateSchedule and
 * deleteSchedule, and both of those call m_77762_.
 */
package fox.org.mc.backyardlib.school;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class ScheduleManager extends SavedData {
    private static final String DATA_NAME = "backyard_schedules";
    private final Map<String, ScheduleData> schedules = new HashMap<>();

    /**
     * Throws when the level's f_46443_ flag is set, so only server code reaches the data.
     * Otherwise it asks the server's storage for DATA_NAME, passing load for saved data and the
     * constructor for a new empty manager.
     */
    public static ScheduleManager get(Level level) {
        if (level.f_46443_) {
            throw new RuntimeException("Client side cannot access ScheduleManager");
        }
        ServerLevel serverLevel = (ServerLevel) level;
        return serverLevel.m_7654_().m_129783_().m_8895_().m_164861_(
                ScheduleManager::load,
                ScheduleManager::new,
                DATA_NAME
        );
    }

    /**
     * An unknown room id gets a blank one-day schedule, which stays in the map. Unlike
     * updateSchedule, this does not call m_77762_.
     */
    public ScheduleData getSchedule(String roomId) {
        return schedules.computeIfAbsent(roomId, k -> new ScheduleData());
    }

    public void updateSchedule(String roomId, ScheduleData newData) {
        schedules.put(roomId, newData);
        this.m_77762_();
    }

    public void deleteSchedule(String roomId) {
        if (schedules.containsKey(roomId)) {
            schedules.remove(roomId);
            this.m_77762_();
        }
    }

    /**
     * Returns the map's live key view, which changes as rooms are added or removed.
     */
    public Set<String> getAllRoomIds() {
        return schedules.keySet();
    }

    public static ScheduleManager load(CompoundTag nbt) {
        ScheduleManager data = new ScheduleManager();
        if (nbt.m_128441_("Schedules")) {
            CompoundTag schedulesTag = nbt.m_128469_("Schedules");
            // Each room's compound is parsed into a new schedule, whose load adds a blank day if
            // none were saved.
            for (String roomId : schedulesTag.m_128431_()) {
                ScheduleData schedule = new ScheduleData();
                schedule.load(schedulesTag.m_128469_(roomId));
                data.schedules.put(roomId, schedule);
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag schedulesTag = new CompoundTag();
        for (Map.Entry<String, ScheduleData> entry : schedules.entrySet()) {
            CompoundTag roomTag = new CompoundTag();
            entry.getValue().save(roomTag);
            schedulesTag.m_128365_(entry.getKey(), roomTag);
        }
        nbt.m_128365_("Schedules", schedulesTag);
        return nbt;
    }
}
