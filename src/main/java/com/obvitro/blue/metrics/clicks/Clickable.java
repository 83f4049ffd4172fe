/*
 * Immutable pair of a prefix and a suffix that getNavId turns into a navigation id. Equality and
 * hash code both use the two strings.
 */
package com.obvitro.blue.metrics.clicks;

public class Clickable {

  private final String suffix;

  private final String prefix;

  /**
   * The one-argument form uses an empty prefix, which is the only form ClickableFactory uses.
   */
  Clickable(String suffix) {
    this("", suffix);
  }

  Clickable(String prefix, String suffix) {
    this.suffix = suffix;
    this.prefix = prefix;
  }

  public String getNavId(String prevPageName) {
    // The prefix is joined to the page name with no separator: prefix "", page "Home", suffix
    // "Support Selected" give "Home : Support Selected".
    return String.format("%s%s : %s", prefix, prevPageName, suffix);
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof Clickable) {
      Clickable otherClickable = (Clickable) other;
      // A null prefix or suffix would make equals and hashCode throw NullPointerException.
      return otherClickable.prefix.equals(this.prefix) && otherClickable.suffix.equals(this.suffix);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + prefix.hashCode();
    result = 31 * result + suffix.hashCode();
    return result;
  }
}
