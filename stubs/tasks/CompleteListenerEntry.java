// Stand-in for the Play Store client's queued complete listener: runs it on its executor.
package tasks;

import util.TaskExecutor;

public class CompleteListenerEntry {
    public interface Listener {
        void onComplete(PlayTask task);
    }

    public final TaskExecutor executor;
    public final Listener listener;

    public CompleteListenerEntry(TaskExecutor taskExecutor, Listener completeListener) {
        executor = taskExecutor;
        listener = completeListener;
    }

    public void run(PlayTask<?> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
