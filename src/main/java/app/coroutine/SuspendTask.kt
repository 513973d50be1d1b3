package app.coroutine

import kotlinx.coroutines.flow.firstOrNull

import runner.TaskRunner

class SuspendTask(
    private val receiver: Any,
    private val kind: Int
) {
    // kind 0 reads the stored preferences as a map, any other kind runs the receiver's task
    suspend fun run(): Any? = when (kind) {
        // If the flow completes without emitting, an empty map is returned instead of null.
        0 -> (receiver as PreferencesRepository).source.store.data.let { it.firstOrNull()?.asMap() ?: emptyMap() }
        else -> (receiver as TaskRunner).task.execute()
    }
}
