/*
 * Stores a room's timetable as a list of days, each a fixed array of nine Entry slots, and
 * converts it to and from NBT. The constructor adds one blank day, and load adds one whenever it
 * ends with no days, so the table is never empty. Callers read slots with getEntry, replace them
 * with setEntry, and persist everything through save and load, which share the ActiveDay and
 * ScheduleTable keys.
 */
package fox.org.mc.backyardlib.school;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class ScheduleData {

    public static class Entry {
        public String time = "08:00";
        public String subject = "";
        public String teacher = "";
        public String teacherIgn = "";
        public String note = "";

        public Entry() {}
        public Entry(String time, String subject, String teacher, String teacherIgn, String note) {
            this.time = time; this.subject = subject; this.teacher = teacher; this.teacherIgn = teacherIgn; this.note = note;
        }

        /**
         * Each field goes under a short key that fromNbt reads back, so a key renamed here must
         * also be renamed in fromNbt or that field is lost on reload.
         */
        public CompoundTag toNbt() {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("t", time);
            tag.m_128359_("s", subject);
            tag.m_128359_("c", teacher);
            tag.m_128359_("ign", teacherIgn);
            tag.m_128359_("n", note);
            return tag;
        }

        public static Entry fromNbt(CompoundTag tag) {
            Entry e = new Entry();
            e.time = tag.m_128461_("t");
            e.subject = tag.m_128461_("s");
            e.teacher = tag.m_128461_("c");
            e.teacherIgn = tag.m_128461_("ign");
            e.note = tag.m_128461_("n");
            return e;
        }
    }

    /**
     * Every array has exactly nine entries, indexed by period 0 to 8, and both save and load rely
     * on that length.
     */
    private final List<Entry[]> days = new ArrayList<>();
    public int activeDayIndex = 0;

    public ScheduleData() {
        addNewDay();
    }

    public void addNewDay() {
        Entry[] newDay = new Entry[9];
        for (int i = 0; i < 9; i++) newDay[i] = new Entry();
        days.add(newDay);
    }

    public int getTotalDays() {
        return days.size();
    }

    /**
     * For a valid day this returns the stored Entry itself, so editing its fields edits the
     * schedule. A day index outside 0 to size-1 gives a fresh blank Entry that nothing keeps. The
     * period must be 0 to 8.
     */
    public Entry getEntry(int dayIndex, int period) {
        if (dayIndex >= 0 && dayIndex < days.size()) {
            return days.get(dayIndex)[period];
        }
        return new Entry();
    }

    /**
     * Puts a new Entry in the slot instead of editing the old one, so an Entry taken earlier from
     * getEntry stops reflecting the schedule. An out-of-range day is ignored without error.
     */
    public void setEntry(int dayIndex, int period, String time, String subj, String teacher, String ign, String note) {
        if (dayIndex >= 0 && dayIndex < days.size()) {
            Entry e = new Entry();
            e.time = time;
            e.subject = subj;
            e.teacher = teacher;
            e.teacherIgn = ign;
            e.note = note;
            days.get(dayIndex)[period] = e;
        }
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128405_("ActiveDay", activeDayIndex);
        
        // Written as a list of days, each a list of nine entry tags. For example, two days become
        // a list of two lists with nine tags each.
        ListTag dayListTag = new ListTag();
        for (Entry[] day : days) {
            ListTag periods = new ListTag();
            for (int p = 0; p < 9; p++) {
                periods.add(day[p].toNbt());
            }
            dayListTag.add(periods);
        }
        tag.m_128365_("ScheduleTable", dayListTag);
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.m_128441_("ActiveDay")) activeDayIndex = tag.m_128451_("ActiveDay");
        // Current days are cleared only when ScheduleTable exists; otherwise the constructor's
        // blank day stays.
        if (tag.m_128441_("ScheduleTable")) {
            days.clear();
            ListTag dayListTag = tag.m_128437_("ScheduleTable", 9);
            for (int d = 0; d < dayListTag.size(); d++) {
                ListTag periods = dayListTag.m_128744_(d);
                Entry[] dayEntries = new Entry[9];
                // Periods past the ninth are ignored; a day saved with fewer than 9 gets blank
                // entries in its later slots.
                for (int p = 0; p < 9; p++) {
                    dayEntries[p] = p < periods.size() ? Entry.fromNbt(periods.m_128728_(p)) : new Entry();
                }
                days.add(dayEntries);
            }
        }
        // An empty ScheduleTable list leaves no days, so a blank day is added to keep getEntry(0,
        // p) valid.
        if (days.isEmpty()) addNewDay();
    }
}
