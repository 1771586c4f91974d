package valsavik.network2

/**
 * A result monad.
 */
public sealed class Result<out T> {

    /** Represents a successful result. */
    public data class Success<T>(public val value: T) : Result<T>()

    /** Represents a failed result. */
    public data class Failure(public val reason: Throwable) : Result<Nothing>()
}
