/*
 * Immutable value implementation of FlumpAnimationInfo, with a builder that refuses to build until
 * every property has been set. The constructor rejects a null id, location or images list. equals
 * and hashCode cover all four fields, and equals accepts any FlumpAnimationInfo by comparing
 * through its accessors.
 */
package com.obvitro.olmec.media.flump.models;

import java.util.BitSet;
import java.util.List;

// CHECKSTYLE IGNORE 5 LINES
final class AutoParcel_FlumpAnimationInfo extends FlumpAnimationInfo {
  private final String id;
  private final int remoteIndex;
  private final String location;
  private final List<FlumpAnimation.Image> images;

  private AutoParcel_FlumpAnimationInfo(
      String id,
      int remoteIndex,
      String location,
      List<FlumpAnimation.Image> images) {
    // remoteIndex is an int and needs no null check, but the builder still requires it to be set
    // explicitly.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.remoteIndex = remoteIndex;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (images == null) {
      throw new NullPointerException("Null images");
    }
    this.images = images;
  }

  @Override
  public String id() {
    return id;
  }
  @Override
  public int remoteIndex() {
    return remoteIndex;
  }
  @Override
  public String location() {
    return location;
  }
  @Override
  public List<FlumpAnimation.Image> images() {
    return images;
  }

  @Override
  public String toString() {
    return "FlumpAnimationInfo{"
        + "id=" + id + ", "
        + "remoteIndex=" + remoteIndex + ", "
        + "location=" + location + ", "
        + "images=" + images + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean isEqual = true;
    if (o == this) {
      isEqual = true;
    } else if (o instanceof FlumpAnimationInfo) {
      FlumpAnimationInfo that = (FlumpAnimationInfo) o;
      // The comparison uses the other object's accessors, so any FlumpAnimationInfo subclass with
      // equal values counts as equal.
      isEqual = (this.id.equals(that.id()))
           && (this.remoteIndex == that.remoteIndex())
           && (this.location.equals(that.location()))
           && (this.images.equals(that.images()));
    } else {
      isEqual = false;
    }
    return isEqual;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order affects the
    // hash.
    int hash = 1;
    hash *= 1000003;
    hash ^= id.hashCode();
    hash *= 1000003;
    hash ^= remoteIndex;
    hash *= 1000003;
    hash ^= location.hashCode();
    hash *= 1000003;
    hash ^= images.hashCode();
    return hash;
  }

  static final class Builder extends FlumpAnimationInfo.Builder {
    /**
     * Bits 0 to 3 mark id, remoteIndex, location and images as set, in the same order as the
     * indexes of propertyNames in build().
     */
    private final BitSet set$ = new BitSet();
    private String id;
    private int remoteIndex;
    private String location;
    private List<FlumpAnimation.Image> images;

    @Override
    public FlumpAnimationInfo.Builder id(String id) {
      this.id = id;
      set$.set(0);
      return this;
    }
    @Override
    public FlumpAnimationInfo.Builder remoteIndex(int remoteIndex) {
      this.remoteIndex = remoteIndex;
      set$.set(1);
      return this;
    }
    @Override
    public FlumpAnimationInfo.Builder location(String location) {
      this.location = location;
      set$.set(2);
      return this;
    }
    @Override
    public FlumpAnimationInfo.Builder images(List<FlumpAnimation.Image> images) {
      this.images = images;
      set$.set(3);
      return this;
    }
    @Override
    public FlumpAnimationInfo build() {
      // For example, with only id and images set, bits 1 and 2 are clear and the message reads
      // "Missing required properties: remoteIndex location".
      if (set$.cardinality() < 4) {
        String[] propertyNames = {"id", "remoteIndex", "location", "images"};
        StringBuilder _missing = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!set$.get(i)) {
            _missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + _missing);
      }
      // A property set to null still passes the BitSet check but then fails the constructor's null
      // check.
      AutoParcel_FlumpAnimationInfo _result = new AutoParcel_FlumpAnimationInfo(
          id, remoteIndex, location, images);
      return _result;
    }
  }

}
