// Stand-in for Minecraft's GoalSelector: runs goals by priority, locking each control flag to one running goal.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);

    /**
     * Goals are kept sorted by priority, equal ones in insertion order; Minecraft keeps insertion
     * order alone, so which goal starts first can differ.
     */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new WrappedGoal(priority, goal));
    }

    public List<Goal> getRunningGoals() {
        List<Goal> running = new ArrayList<>();
        for (WrappedGoal w : goals) if (w.running) running.add(w.goal);
        return running;
    }

    public void tick(boolean full) {
        if (full) {
            for (WrappedGoal w : goals) if (w.running && !w.goal.m_8045_()) w.stop();
            locked.values().removeIf(w -> !w.running);
            for (WrappedGoal w : goals) {
                if (w.running || !canReplaceAll(w) || !w.goal.m_8036_()) continue;
                for (Goal.Flag flag : w.goal.m_7684_()) {
                    WrappedGoal old = locked.put(flag, w);
                    if (old != null && old.running) old.stop();
                }
                w.running = true;
                w.goal.m_8056_();
            }
        }
        for (WrappedGoal w : goals) if (w.running && (full || w.goal.m_183429_())) w.goal.m_8037_();
    }

    private boolean canReplaceAll(WrappedGoal w) {
        for (Goal.Flag flag : w.goal.m_7684_()) {
            WrappedGoal cur = locked.get(flag);
            if (cur != null && cur.running && !(cur.goal.m_6767_() && w.priority < cur.priority)) return false;
        }
        return true;
    }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
