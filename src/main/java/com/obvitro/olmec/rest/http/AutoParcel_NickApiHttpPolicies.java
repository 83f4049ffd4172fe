/*
 * Immutable holder for six HTTP policies: a cache, timeout and retry policy under config names and
 * a second such trio under default names. Values enter only through the nested Builder, whose
 * setters store each policy and whose build passes all six to the private constructor. The
 * accessors return the stored references as given, and equals, hashCode and toString all cover the
 * same six fields in the same order, so two instances with equal policies compare and hash alike.
 */
package com.obvitro.olmec.rest.http;

import java.util.BitSet;

final class AutoParcel_NickApiHttpPolicies extends NickApiHttpPolicies {

  /**
   * Both trios are final and set once in the constructor; any of them may be null, which equals,
   * hashCode and toString each handle.
   */
  private final NickApiCachePolicy configCachePolicy;
  private final NickApiTimeoutPolicy configTimeoutPolicy;
  private final NickApiRetryPolicy configRetryPolicy;
  private final NickApiCachePolicy defaultCachePolicy;
  private final NickApiTimeoutPolicy defaultTimeoutPolicy;
  private final NickApiRetryPolicy defaultRetryPolicy;

  /**
   * Private, so the Builder's build is the only way to create an instance.
   */
  private AutoParcel_NickApiHttpPolicies(
      NickApiCachePolicy configCachePolicy,
      NickApiTimeoutPolicy configTimeoutPolicy,
      NickApiRetryPolicy configRetryPolicy,
      NickApiCachePolicy defaultCachePolicy,
      NickApiTimeoutPolicy defaultTimeoutPolicy,
      NickApiRetryPolicy defaultRetryPolicy) {
    this.configCachePolicy = configCachePolicy;
    this.configTimeoutPolicy = configTimeoutPolicy;
    this.configRetryPolicy = configRetryPolicy;
    this.defaultCachePolicy = defaultCachePolicy;
    this.defaultTimeoutPolicy = defaultTimeoutPolicy;
    this.defaultRetryPolicy = defaultRetryPolicy;
  }

  @Override
  public NickApiCachePolicy configCachePolicy() {
    return configCachePolicy;
  }

  @Override
  public NickApiTimeoutPolicy configTimeoutPolicy() {
    return configTimeoutPolicy;
  }

  @Override
  public NickApiRetryPolicy configRetryPolicy() {
    return configRetryPolicy;
  }

  @Override
  public NickApiCachePolicy defaultCachePolicy() {
    return defaultCachePolicy;
  }

  @Override
  public NickApiTimeoutPolicy defaultTimeoutPolicy() {
    return defaultTimeoutPolicy;
  }

  @Override
  public NickApiRetryPolicy defaultRetryPolicy() {
    return defaultRetryPolicy;
  }

  @Override
  public String toString() {
    // Prints each policy through its own toString, and string concatenation shows a null policy as
    // the text null.
    return "NickApiHttpPolicies{"
        + "configCachePolicy=" + configCachePolicy
        + ", configTimeoutPolicy=" + configTimeoutPolicy
        + ", configRetryPolicy=" + configRetryPolicy
        + ", defaultCachePolicy=" + defaultCachePolicy
        + ", defaultTimeoutPolicy=" + defaultTimeoutPolicy
        + ", defaultRetryPolicy=" + defaultRetryPolicy
        + "}";
  }

  /**
   * Accepts any NickApiHttpPolicies, not only this class, reading the other side through its
   * accessors; a null argument fails the instanceof test and yields false.
   */
  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o != this) {
      if (o instanceof NickApiHttpPolicies) {
        NickApiHttpPolicies that = (NickApiHttpPolicies) o;
        // A pair of fields matches when both are null or when this side's equals says so; the
        // first pair that does not match makes the result false.
        if ((this.configCachePolicy == null ? that.configCachePolicy() != null : !this.configCachePolicy.equals(that.configCachePolicy()))
        || (this.configTimeoutPolicy == null ? that.configTimeoutPolicy() != null : !this.configTimeoutPolicy.equals(that.configTimeoutPolicy()))
        || (this.configRetryPolicy == null ? that.configRetryPolicy() != null : !this.configRetryPolicy.equals(that.configRetryPolicy()))
        || (this.defaultCachePolicy == null ? that.defaultCachePolicy() != null : !this.defaultCachePolicy.equals(that.defaultCachePolicy()))
        || (this.defaultTimeoutPolicy == null ? that.defaultTimeoutPolicy() != null : !this.defaultTimeoutPolicy.equals(that.defaultTimeoutPolicy()))
        || (this.defaultRetryPolicy == null ? that.defaultRetryPolicy() != null : !this.defaultRetryPolicy.equals(that.defaultRetryPolicy()))) {
          equal = false;
        }
      } else {
        equal = false;
      }
    }
    return equal;
  }

  /**
   * Mixes the six fields in declared order: multiply the running value by 1000003, then XOR in the
   * field's hash, with null counting as 0. With every field null the result is 1 multiplied by
   * 1000003 six times, wrapping on int overflow. Reordering the steps changes the value but keeps
   * it consistent with equals, since both use the same fields.
   */
  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    hash ^= (configCachePolicy == null) ? 0 : this.configCachePolicy.hashCode();
    hash *= 1000003;
    hash ^= (configTimeoutPolicy == null) ? 0 : this.configTimeoutPolicy.hashCode();
    hash *= 1000003;
    hash ^= (configRetryPolicy == null) ? 0 : this.configRetryPolicy.hashCode();
    hash *= 1000003;
    hash ^= (defaultCachePolicy == null) ? 0 : this.defaultCachePolicy.hashCode();
    hash *= 1000003;
    hash ^= (defaultTimeoutPolicy == null) ? 0 : this.defaultTimeoutPolicy.hashCode();
    hash *= 1000003;
    hash ^= (defaultRetryPolicy == null) ? 0 : this.defaultRetryPolicy.hashCode();
    return hash;
  }

  /**
   * Mutable and chainable: each setter overwrites the stored value and returns this builder. The
   * last call for a property wins, and one builder can produce several instances with the same
   * values.
   */
  static final class Builder extends NickApiHttpPolicies.Builder {
    private final BitSet setProperties = new BitSet();
    private NickApiCachePolicy configCachePolicy;
    private NickApiTimeoutPolicy configTimeoutPolicy;
    private NickApiRetryPolicy configRetryPolicy;
    private NickApiCachePolicy defaultCachePolicy;
    private NickApiTimeoutPolicy defaultTimeoutPolicy;
    private NickApiRetryPolicy defaultRetryPolicy;

    @Override
    public NickApiHttpPolicies.Builder configCachePolicy(NickApiCachePolicy configCachePolicy) {
      this.configCachePolicy = configCachePolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies.Builder configTimeoutPolicy(NickApiTimeoutPolicy configTimeoutPolicy) {
      this.configTimeoutPolicy = configTimeoutPolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies.Builder configRetryPolicy(NickApiRetryPolicy configRetryPolicy) {
      this.configRetryPolicy = configRetryPolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies.Builder defaultCachePolicy(NickApiCachePolicy defaultCachePolicy) {
      this.defaultCachePolicy = defaultCachePolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies.Builder defaultTimeoutPolicy(NickApiTimeoutPolicy defaultTimeoutPolicy) {
      this.defaultTimeoutPolicy = defaultTimeoutPolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies.Builder defaultRetryPolicy(NickApiRetryPolicy defaultRetryPolicy) {
      this.defaultRetryPolicy = defaultRetryPolicy;
      return this;
    }

    @Override
    public NickApiHttpPolicies build() {
      if (setProperties.cardinality() < 0) {
        String[] propertyNames = {
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < propertyNames.length; i++) {
          if (!setProperties.get(i)) {
            missing.append(' ').append(propertyNames[i]);}
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // No property is required: any policy that was never set reaches the constructor as null.
      NickApiHttpPolicies result = new AutoParcel_NickApiHttpPolicies(
          this.configCachePolicy,
          this.configTimeoutPolicy,
          this.configRetryPolicy,
          this.defaultCachePolicy,
          this.defaultTimeoutPolicy,
          this.defaultRetryPolicy);
      return result;
    }
  }
}
