/*
 * A minimal optional holder: of maps null to an empty instance and anything else to a filled one.
 * get throws NoSuchElementException when empty, and isPresent reports whether a value is held.
 */
package app.support2;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * The internal implementation to hold a value which is optional.
 */
public final class OptionalValue<T> {
  public static <T> OptionalValue<T> of(T value) {
    return (value == null)? new OptionalValue<>() : new OptionalValue<>(value);
  }

  private final T value;

  private OptionalValue() {
    this.value = null;
  }

  private OptionalValue(T value) {
    this.value = Objects.requireNonNull(value, "value for optional is empty.");
  }

  public T get() {
    if(this.value == null) {
      throw new NoSuchElementException("No value present");
    }

    return value;
  }

  public boolean isPresent() {
    return value != null;
  }
}
