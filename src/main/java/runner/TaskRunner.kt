package runner

/** Runs one task. */
class TaskRunner(val task: Task) {
    fun interface Task {
        fun execute(): Any?
    }
}
