// Stand-in for the Play Store client's task: completes once, then runs each queued listener once.
package tasks;

import java.util.ArrayDeque;

public class PlayTask<R> {
    public final Object lock = new Object();
    public boolean complete;
    public Exception exception;
    public R result;
    public final ListenerQueue listenerQueue = new ListenerQueue();

    public final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete)
                return;
        }
        listenerQueue.flush(this);
    }

    public static final class ListenerQueue {
        private final ArrayDeque<CompleteListenerEntry> entries = new ArrayDeque<>();

        public void add(CompleteListenerEntry entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }

        public void flush(PlayTask<?> task) {
            while (true) {
                CompleteListenerEntry entry;
                synchronized (entries) {
                    entry = entries.poll();
                }
                if (null == entry)
                    return;
                entry.run(task);
            }
        }
    }
}
