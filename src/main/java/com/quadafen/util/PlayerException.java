package com.quadafen.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

/**
 * Player specific exception that leverages and encapsulates the ErrorCode enumeration and allows adding of
 * additional context to the exception with methods like {@link #addContext(String, Object)} and cause chaining with
 * {@link #getPlayerCause()}.
 * 
 */
public class PlayerException extends RuntimeException {

  /**
   * Level indicating the importance of the Exception.
   */
  public enum Level {
    FATAL, CRITICAL, NONFATAL, PREFETCH
  }

  /**
   * Never null: a null code falls back to GENERAL_ERROR.
   */
  private final ErrorCode code;
  private Level level = Level.CRITICAL;
  /**
   * These two collections may be shared with a PlayerException cause (see the constructor), so
   * additions on one show up in the other.
   */
  private final LinkedList<String> messages;
  private final Map<String, Object> context;

  PlayerException(ErrorCode code, Throwable cause) {
    super(cause);
    this.code = Utils.withDefault(code, ErrorCode.GENERAL_ERROR);
    // Sharing the cause's messages and context means detail added at lower levels is still printed
    // when the wrapper's getMessage() is called.
    PlayerException pe = getPlayerCause();
    if (pe != null) {
      this.messages = pe.messages;
      this.context = pe.context;
    } else {
      this.messages = new LinkedList<>();
      // A TreeMap prints context entries sorted by key, not in the order they were added.
      this.context = new TreeMap<>();
    }
  }

  PlayerException(ErrorCode code) {
    this(code, null);
  }

  /**
   * Returns the level of this exception. Calls always return a <code>Level</code> instance and if no level has been
   * explicitly specified this method will return {@link Level#CRITICAL}.
   * 
   * @return Level
   */
  public Level getLevel() {
    return level;
  }

  /**
   * Returns the error code.
   * 
   * @return ErrorCode
   */
  public ErrorCode getErrorCode() {
    return code;
  }

  /**
   * Returns the PlayerException (cause) of this PlayerException, if any. If the cause is not a PlayerException, or no
   * cause was specified, then <code>null</code> is returned.
   * <p>
   * Note that when using {@link #make(ErrorCode, Throwable)} to generate a PlayerException based on another throwable,
   * the getCause() of the generated PlayerException will be the specific throwable, <b>not</b> the throwable supplied to
   * the factory method.
   * 
   * @return PlayerException, or <code>null</code>
   */
  public PlayerException getPlayerCause() {
    Throwable cause = getCause();
    return (cause instanceof PlayerException) ? (PlayerException) cause : null;
  }

  /**
   * Sets the level of this PlayerException, which, if the provided Level argument is <code>null</code>, will be
   * {@link Level#CRITICAL}.
   * 
   * @param level Level
   * @return this
   */
  public PlayerException setLevel(Level level) {
    this.level = Utils.withDefault(level, Level.CRITICAL);
    return this;
  }

  /**
   * Adds context to this exception; the context is a <code>Map</code> that is filled at the point where an exception
   * is thrown (typically from the lowest level to the highest). This context is printed with the exception
   * subsequently to help identify the nature of the exception. Entries with a <code>null</code> key or value are
   * ignored.
   * 
   * @param key The key
   * @param value The value
   * @return this <code>PlayerException</code>
   */
  public PlayerException addContext(String key, Object value) {
    if (key != null && value != null) {
      context.put(key, value);
    }

    return this;
  }

  /**
   * Adds a message providing additional context to this exception. The {@link #getMessage()} method will print messages
   * in reverse order of addition, each preceded by " / ".
   * 
   * @param message To add
   * @return this
   */
  public PlayerException addMessage(String message) {
    messages.addLast(message);
    return this;
  }

  @Override
  public String getMessage() {
    StringBuilder sb = new StringBuilder(256);

    // Example with messages added as "first" then "second" and context b=2, a=1: "CRITICAL/<code>:
    // <internalMessage> / second / first { a=1, b=2 }".
    sb.append(this.level.name()).append('/').append(code.code) //
        .append(": ").append(code.internalMessage);

    Iterator<String> padIter = this.messages.descendingIterator();
    while (padIter.hasNext()) {
      sb.append(" / ").append(padIter.next());
    }

    if (!this.context.isEmpty()) {

      sb.append(" { ");

      for (Map.Entry<String, Object> e : context.entrySet()) {
        sb.append(e.getKey()).append('=') //
            .append(e.getValue()).append(", ");
      }

      // Swaps the trailing ", " from the last entry for the closing " }". This runs only when the
      // context is non-empty, so at least one entry was written.
      sb.replace(sb.length() - 2, sb.length(), " }");
    }

    return sb.toString();
  }

  /**
   * Narrows the return type to PlayerException; the behaviour is unchanged.
   */
  @Override
  public synchronized PlayerException fillInStackTrace() {
    super.fillInStackTrace();
    return this;
  }

  /**
   * Factory method to create a PlayerException from the given ErrorCode and "wrapped" Throwable, if any. If the
   * Throwable is a PlayerException, no wrapping is done and the PlayerException is returned as-is. If the Throwable is
   * an ExecutionException, the cause is extracted and use as if it were the Throwable passed in.
   * <p>
   * Note that ignoring the actual Throwable passed in (as is done in the case of PlayerException) can have your
   * logic-flow <b>eating</b> the incorrect Throwables because the cause of the generated PlayerException will be the
   * expanded Throwable.
   * 
   * @param code To use
   * @param cause Causal Throwable to wrap
   * @return new PlayerException
   * 
   * @see #getPlayerCause()
   */
  public static PlayerException make(ErrorCode code, Throwable cause) {
    // A PlayerException cause is returned as is, so the given code is ignored and no new exception
    // is created. An ExecutionException is replaced by its own cause before wrapping.
    return (cause == null) ? make(code) //
        : (cause instanceof PlayerException) ? (PlayerException) cause //
        : new PlayerException(code, cause instanceof ExecutionException ? cause.getCause() : cause);
  }

  /**
   * Factory method to create a PlayerException from the given ErrorCode.
   * 
   * @param code To use
   * @return new PlayerException
   */
  public static PlayerException make(ErrorCode code) {
    return new PlayerException(code);
  }

  @Override
  public java.lang.String toString() {
    final StringBuilder sb = new StringBuilder("PlayerException{");
    sb.append("message=").append(getMessage());
    sb.append('}');
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only the error code decides equality, so two exceptions with different levels, messages or
    // context are still equal if their codes match.
    if (o == null || getClass() != o.getClass()) return false;

    PlayerException that = (PlayerException) o;

    return code.equals(that.code);
  }

  @Override
  public int hashCode() {
    return code.hashCode();
  }
}
