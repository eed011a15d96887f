package app.logging

/**
 * Enumerates log severity levels used by the logging utilities.
 *
 * Each level maps directly to Android's standard logging APIs:
 * - [ErrorLevel] → Log.e
 * - [WarnLevel]  → Log.w
 * - [InfoLevel]  → Log.i
 * - [DebugLevel] → Log.d
 * - [VerboseLevel] → Log.v
 */
sealed class LogLevel {

    /**
     * Error severity (failures, crashes, fatal conditions).
     */
    object ErrorLevel : LogLevel()

    /**
     * Warning severity (unexpected or degraded states, recoverable issues).
     */
    object WarnLevel : LogLevel()

    /**
     * Informational severity (high-level application flow, state transitions).
     */
    object InfoLevel : LogLevel()

    /**
     * Debug severity (developer-targeted diagnostics, detailed traces).
     */
    object DebugLevel : LogLevel()

    /**
     * Verbose severity (very fine-grained diagnostic noise).
     */
    object VerboseLevel : LogLevel()

}
