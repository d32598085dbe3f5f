package app.work

/**
 * Stops work for a given work spec id.
 */
interface WorkStopper {
    /**
     * Plain stop uses reason -512, so implementers only need to write the reason variant.
     */
    fun stopWork(workSpecId: WorkSpecHolder) = stopWorkWithReason(workSpecId, -512)

    fun stopWorkWithReason(workSpecId: WorkSpecHolder, reason: Int)
}
