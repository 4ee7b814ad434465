// Stand-in for the Play Store client's listener executors.
package tasks;

import util.TaskExecutor;

public final class ListenerExecutors {
    public static final TaskExecutor mainExecutor = new TaskExecutor();
}
