// Stand-in for the Play Store client's task source: completes its task.
package tasks;

public class TaskSource {
    public final PlayTask<Object> task = new PlayTask<>();

    public void setResult(Object result) {
        synchronized (task.lock) {
            if (task.complete)
                throw new IllegalStateException("Task is already complete");
            task.complete = true;
            task.result = result;
        }
        task.listenerQueue.flush(task);
    }
}
