/*
 * Holds an immutable set of browse-screen arguments (a model type, content lists, a theme, a URL
 * key and eleven visibility flags) and carries it across an Android Parcel. Values enter through
 * the nested Builder, whose autoBuild checks that all thirteen primitive properties were set
 * before calling the private field constructor. toBuilder goes the other way and seeds a new
 * Builder from an existing instance. writeToParcel and the Parcel constructor must keep the same
 * field order, because values are written and read back by position. equals and hashCode cover all
 * twenty properties, and equals accepts any TVContentBrowseFragmentArgs, comparing through its
 * accessors.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;

import java.util.ArrayList;
import java.util.BitSet;

final class AutoParcel_TVContentBrowseFragmentArgs extends TVContentBrowseFragmentArgs {

  /**
   * Android's Parcelable contract needs this public static CREATOR. createFromParcel delegates to
   * the private Parcel constructor, and newArray only allocates an empty array of the requested
   * size.
   */
  public static final Parcelable.Creator<AutoParcel_TVContentBrowseFragmentArgs> CREATOR
      = new Parcelable.Creator<AutoParcel_TVContentBrowseFragmentArgs>() {
    @Override
    public AutoParcel_TVContentBrowseFragmentArgs createFromParcel(Parcel in) {
      return new AutoParcel_TVContentBrowseFragmentArgs(in);
    }

    @Override
    public AutoParcel_TVContentBrowseFragmentArgs[] newArray(int size) {
      return new AutoParcel_TVContentBrowseFragmentArgs[size];
    }
  };

  /**
   * Passed to every Parcel.readValue call so that Parcelable or Serializable values, such as
   * NickPropertyTheme and the list elements, are resolved with this class's loader rather than a
   * default loader that may not know the app's model classes.
   */
  private static final ClassLoader CL = AutoParcel_TVContentBrowseFragmentArgs.class.getClassLoader();

  /**
   * Fields are final, but the list fields hold the exact ArrayList references given to the
   * constructor. Later changes to those lists by their holder show through the accessors and
   * change equals and hashCode results.
   */
  private final int modelType;
  private final ArrayList<NickContent> episodes;
  private final ArrayList<NickContent> videos;
  private final ArrayList<NickContent> newItems;
  private final ArrayList<NickProperty> propertySelection;
  private final NickPropertyTheme propertyTheme;
  private final int staticThemeBackground;
  private final ArrayList<NickContent> featuredItems;
  private final String urlKey;
  private final boolean showBrandLogo;
  private final boolean showProviderLogo;
  private final boolean showPropertyImage;
  private final boolean showPropertyThemeBackground;
  private final boolean showStaticThemeBackground;
  private final boolean showFeaturedItems;
  private final boolean showPropertySelection;
  private final boolean showEpisodes;
  private final boolean showVideos;
  private final boolean showNewItems;
  private final boolean showPrefs;

  /**
   * Stores every value as given, with no null checks. Reference-typed values may be null, and
   * equals, hashCode and toString all handle that case.
   */
  private AutoParcel_TVContentBrowseFragmentArgs(
      int modelType,
      ArrayList<NickContent> episodes,
      ArrayList<NickContent> videos,
      ArrayList<NickContent> newItems,
      ArrayList<NickProperty> propertySelection,
      NickPropertyTheme propertyTheme,
      int staticThemeBackground,
      ArrayList<NickContent> featuredItems,
      String urlKey,
      boolean showBrandLogo,
      boolean showProviderLogo,
      boolean showPropertyImage,
      boolean showPropertyThemeBackground,
      boolean showStaticThemeBackground,
      boolean showFeaturedItems,
      boolean showPropertySelection,
      boolean showEpisodes,
      boolean showVideos,
      boolean showNewItems,
      boolean showPrefs) {
    this.modelType = modelType;
    this.episodes = episodes;
    this.videos = videos;
    this.newItems = newItems;
    this.propertySelection = propertySelection;
    this.propertyTheme = propertyTheme;
    this.staticThemeBackground = staticThemeBackground;
    this.featuredItems = featuredItems;
    this.urlKey = urlKey;
    this.showBrandLogo = showBrandLogo;
    this.showProviderLogo = showProviderLogo;
    this.showPropertyImage = showPropertyImage;
    this.showPropertyThemeBackground = showPropertyThemeBackground;
    this.showStaticThemeBackground = showStaticThemeBackground;
    this.showFeaturedItems = showFeaturedItems;
    this.showPropertySelection = showPropertySelection;
    this.showEpisodes = showEpisodes;
    this.showVideos = showVideos;
    this.showNewItems = showNewItems;
    this.showPrefs = showPrefs;
  }

  @Override
  public int modelType() {
    return modelType;
  }

  @Override
  public ArrayList<NickContent> episodes() {
    return episodes;
  }

  @Override
  public ArrayList<NickContent> videos() {
    return videos;
  }

  @Override
  public ArrayList<NickContent> newItems() {
    return newItems;
  }

  @Override
  public ArrayList<NickProperty> propertySelection() {
    return propertySelection;
  }

  @Override
  public NickPropertyTheme propertyTheme() {
    return propertyTheme;
  }

  @Override
  public int staticThemeBackground() {
    return staticThemeBackground;
  }

  @Override
  public ArrayList<NickContent> featuredItems() {
    return featuredItems;
  }

  @Override
  public String urlKey() {
    return urlKey;
  }

  @Override
  public boolean showBrandLogo() {
    return showBrandLogo;
  }

  @Override
  public boolean showProviderLogo() {
    return showProviderLogo;
  }

  @Override
  public boolean showPropertyImage() {
    return showPropertyImage;
  }

  @Override
  public boolean showPropertyThemeBackground() {
    return showPropertyThemeBackground;
  }

  @Override
  public boolean showStaticThemeBackground() {
    return showStaticThemeBackground;
  }

  @Override
  public boolean showFeaturedItems() {
    return showFeaturedItems;
  }

  @Override
  public boolean showPropertySelection() {
    return showPropertySelection;
  }

  @Override
  public boolean showEpisodes() {
    return showEpisodes;
  }

  @Override
  public boolean showVideos() {
    return showVideos;
  }

  @Override
  public boolean showNewItems() {
    return showNewItems;
  }

  @Override
  public boolean showPrefs() {
    return showPrefs;
  }

  @Override
  public String toString() {
    // Lists and the theme print through their own toString, so long episode or video lists make
    // this string long. Null values print as null.
    return "TVContentBrowseFragmentArgs{"
        + "modelType=" + modelType + ", "
        + "episodes=" + episodes + ", "
        + "videos=" + videos + ", "
        + "newItems=" + newItems + ", "
        + "propertySelection=" + propertySelection + ", "
        + "propertyTheme=" + propertyTheme + ", "
        + "staticThemeBackground=" + staticThemeBackground + ", "
        + "featuredItems=" + featuredItems + ", "
        + "urlKey=" + urlKey + ", "
        + "showBrandLogo=" + showBrandLogo + ", "
        + "showProviderLogo=" + showProviderLogo + ", "
        + "showPropertyImage=" + showPropertyImage + ", "
        + "showPropertyThemeBackground=" + showPropertyThemeBackground + ", "
        + "showStaticThemeBackground=" + showStaticThemeBackground + ", "
        + "showFeaturedItems=" + showFeaturedItems + ", "
        + "showPropertySelection=" + showPropertySelection + ", "
        + "showEpisodes=" + showEpisodes + ", "
        + "showVideos=" + showVideos + ", "
        + "showNewItems=" + showNewItems + ", "
        + "showPrefs=" + showPrefs
        + "}";
  }

  /**
   * Equal when the other object is any TVContentBrowseFragmentArgs whose accessors return equal
   * values for all twenty properties. Because the other side is read through accessors rather than
   * fields, another implementation of the base type can compare equal to this one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TVContentBrowseFragmentArgs) {
      TVContentBrowseFragmentArgs that = (TVContentBrowseFragmentArgs) o;
      // A reference-typed property uses equals when this side is non-null, and matches a null only
      // when both sides are null. Lists compare element by element in order, as ArrayList.equals
      // does.
      return (this.modelType == that.modelType())
          && (this.episodes == null ? that.episodes() == null : this.episodes.equals(that.episodes()))
          && (this.videos == null ? that.videos() == null : this.videos.equals(that.videos()))
          && (this.newItems == null ? that.newItems() == null : this.newItems.equals(that.newItems()))
          && (this.propertySelection == null ? that.propertySelection() == null : this.propertySelection.equals(that.propertySelection()))
          && (this.propertyTheme == null ? that.propertyTheme() == null : this.propertyTheme.equals(that.propertyTheme()))
          && (this.staticThemeBackground == that.staticThemeBackground())
          && (this.featuredItems == null ? that.featuredItems() == null : this.featuredItems.equals(that.featuredItems()))
          && (this.urlKey == null ? that.urlKey() == null : this.urlKey.equals(that.urlKey()))
          && (this.showBrandLogo == that.showBrandLogo())
          && (this.showProviderLogo == that.showProviderLogo())
          && (this.showPropertyImage == that.showPropertyImage())
          && (this.showPropertyThemeBackground == that.showPropertyThemeBackground())
          && (this.showStaticThemeBackground == that.showStaticThemeBackground())
          && (this.showFeaturedItems == that.showFeaturedItems())
          && (this.showPropertySelection == that.showPropertySelection())
          && (this.showEpisodes == that.showEpisodes())
          && (this.showVideos == that.showVideos())
          && (this.showNewItems == that.showNewItems())
          && (this.showPrefs == that.showPrefs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each property in the same order as equals by multiplying by 1000003 and then XORing
    // in the property's hash, letting int overflow wrap. For example, after modelType 10 the value
    // is 1000003 ^ 10 = 1000009. Null references contribute 0.
    int h = 1;
    h *= 1000003;
    h ^= this.modelType;
    h *= 1000003;
    h ^= (this.episodes == null) ? 0 : this.episodes.hashCode();
    h *= 1000003;
    h ^= (this.videos == null) ? 0 : this.videos.hashCode();
    h *= 1000003;
    h ^= (this.newItems == null) ? 0 : this.newItems.hashCode();
    h *= 1000003;
    h ^= (this.propertySelection == null) ? 0 : this.propertySelection.hashCode();
    h *= 1000003;
    h ^= (this.propertyTheme == null) ? 0 : this.propertyTheme.hashCode();
    h *= 1000003;
    h ^= this.staticThemeBackground;
    h *= 1000003;
    h ^= (this.featuredItems == null) ? 0 : this.featuredItems.hashCode();
    h *= 1000003;
    h ^= (this.urlKey == null) ? 0 : this.urlKey.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    // Since each later step is reversible, flipping any single flag changes the final hash.
    h ^= this.showBrandLogo ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showProviderLogo ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showPropertyImage ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showPropertyThemeBackground ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showStaticThemeBackground ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showFeaturedItems ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showPropertySelection ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showEpisodes ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showVideos ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showNewItems ? 1231 : 1237;
    h *= 1000003;
    h ^= this.showPrefs ? 1231 : 1237;
    return h;
  }

  /**
   * Reads the twenty values back in exactly the order writeToParcel wrote them; if either side is
   * reordered, values land in the wrong properties or the casts throw ClassCastException. The
   * Integer and Boolean results are unboxed into primitive parameters, which relies on
   * writeToParcel always writing boxed primitives in those slots. The raw ArrayList casts are
   * unchecked, so element types are not verified here.
   */
  private AutoParcel_TVContentBrowseFragmentArgs(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (ArrayList) in.readValue(CL),
      (ArrayList) in.readValue(CL),
      (ArrayList) in.readValue(CL),
      (ArrayList) in.readValue(CL),
      (NickPropertyTheme) in.readValue(CL),
      (Integer) in.readValue(CL),
      (ArrayList) in.readValue(CL),
      (String) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (Boolean) in.readValue(CL));
  }

  /**
   * writeValue boxes each primitive and tags every value with its type so that readValue can
   * rebuild it. The lists are written element by element, so each NickContent and NickProperty,
   * like NickPropertyTheme, must be a type Parcel.writeValue accepts, or writing throws.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(modelType);
    dest.writeValue(episodes);
    dest.writeValue(videos);
    dest.writeValue(newItems);
    dest.writeValue(propertySelection);
    dest.writeValue(propertyTheme);
    dest.writeValue(staticThemeBackground);
    dest.writeValue(featuredItems);
    dest.writeValue(urlKey);
    dest.writeValue(showBrandLogo);
    dest.writeValue(showProviderLogo);
    dest.writeValue(showPropertyImage);
    dest.writeValue(showPropertyThemeBackground);
    dest.writeValue(showStaticThemeBackground);
    dest.writeValue(showFeaturedItems);
    dest.writeValue(showPropertySelection);
    dest.writeValue(showEpisodes);
    dest.writeValue(showVideos);
    dest.writeValue(showNewItems);
    dest.writeValue(showPrefs);
  }

  /**
   * Reports no special contents, such as file descriptors, in the parceled data.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns a new Builder seeded with every current value, so all thirteen required bits are
   * already set. A caller can then change a few properties and rebuild without altering this
   * instance, though the lists themselves are shared, not copied.
   */
  @Override
  public TVContentBrowseFragmentArgs.Builder toBuilder() {
    return new AutoParcel_TVContentBrowseFragmentArgs.Builder(this);
  }

  static final class Builder extends TVContentBrowseFragmentArgs.Builder {
    /**
     * Holds one bit for each required primitive property: bit 0 is modelType, bit 1 is
     * staticThemeBackground, and bits 2 to 12 are the eleven flags in declaration order. Reference
     * properties are not tracked and may stay null.
     */
    private final BitSet set$ = new BitSet();

    private int modelType;
    private ArrayList<NickContent> episodes;
    private ArrayList<NickContent> videos;
    private ArrayList<NickContent> newItems;
    private ArrayList<NickProperty> propertySelection;
    private NickPropertyTheme propertyTheme;
    private int staticThemeBackground;
    private ArrayList<NickContent> featuredItems;
    private String urlKey;
    private boolean showBrandLogo;
    private boolean showProviderLogo;
    private boolean showPropertyImage;
    private boolean showPropertyThemeBackground;
    private boolean showStaticThemeBackground;
    private boolean showFeaturedItems;
    private boolean showPropertySelection;
    private boolean showEpisodes;
    private boolean showVideos;
    private boolean showNewItems;
    private boolean showPrefs;

    /**
     * Starts with no bits set, so each of the thirteen primitive setters must be called before
     * autoBuild succeeds.
     */
    Builder() {
    }

    /**
     * Copies through the setters rather than the fields so that each required bit gets set as a
     * side effect.
     */
    Builder(TVContentBrowseFragmentArgs source) {
      this.modelType(source.modelType());
      this.episodes(source.episodes());
      this.videos(source.videos());
      this.newItems(source.newItems());
      this.propertySelection(source.propertySelection());
      this.propertyTheme(source.propertyTheme());
      this.staticThemeBackground(source.staticThemeBackground());
      this.featuredItems(source.featuredItems());
      this.urlKey(source.urlKey());
      this.showBrandLogo(source.showBrandLogo());
      this.showProviderLogo(source.showProviderLogo());
      this.showPropertyImage(source.showPropertyImage());
      this.showPropertyThemeBackground(source.showPropertyThemeBackground());
      this.showStaticThemeBackground(source.showStaticThemeBackground());
      this.showFeaturedItems(source.showFeaturedItems());
      this.showPropertySelection(source.showPropertySelection());
      this.showEpisodes(source.showEpisodes());
      this.showVideos(source.showVideos());
      this.showNewItems(source.showNewItems());
      this.showPrefs(source.showPrefs());
    }

    /**
     * Setting any value, including 0, marks the property as provided. The BitSet, not the field
     * value, decides whether autoBuild treats a property as missing.
     */
    @Override
    public TVContentBrowseFragmentArgs.Builder modelType(int modelType) {
      this.modelType = modelType;
      set$.set(0);
      return this;
    }

    /**
     * Reference setters record no bit. Null is allowed here, and a property left unset is null in
     * the built object.
     */
    public TVContentBrowseFragmentArgs.Builder episodes(ArrayList<NickContent> episodes) {
      this.episodes = episodes;
      return this;
    }

    public TVContentBrowseFragmentArgs.Builder videos(ArrayList<NickContent> videos) {
      this.videos = videos;
      return this;
    }

    public TVContentBrowseFragmentArgs.Builder newItems(ArrayList<NickContent> newItems) {
      this.newItems = newItems;
      return this;
    }

    public TVContentBrowseFragmentArgs.Builder propertySelection(ArrayList<NickProperty> propertySelection) {
      this.propertySelection = propertySelection;
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder propertyTheme(NickPropertyTheme propertyTheme) {
      this.propertyTheme = propertyTheme;
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder staticThemeBackground(int staticThemeBackground) {
      this.staticThemeBackground = staticThemeBackground;
      set$.set(1);
      return this;
    }

    public TVContentBrowseFragmentArgs.Builder featuredItems(ArrayList<NickContent> featuredItems) {
      this.featuredItems = featuredItems;
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder urlKey(String urlKey) {
      this.urlKey = urlKey;
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showBrandLogo(boolean showBrandLogo) {
      this.showBrandLogo = showBrandLogo;
      set$.set(2);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showProviderLogo(boolean showProviderLogo) {
      this.showProviderLogo = showProviderLogo;
      set$.set(3);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showPropertyImage(boolean showPropertyImage) {
      this.showPropertyImage = showPropertyImage;
      set$.set(4);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showPropertyThemeBackground(boolean showPropertyThemeBackground) {
      this.showPropertyThemeBackground = showPropertyThemeBackground;
      set$.set(5);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showStaticThemeBackground(boolean showStaticThemeBackground) {
      this.showStaticThemeBackground = showStaticThemeBackground;
      set$.set(6);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showFeaturedItems(boolean showFeaturedItems) {
      this.showFeaturedItems = showFeaturedItems;
      set$.set(7);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showPropertySelection(boolean showPropertySelection) {
      this.showPropertySelection = showPropertySelection;
      set$.set(8);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showEpisodes(boolean showEpisodes) {
      this.showEpisodes = showEpisodes;
      set$.set(9);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showVideos(boolean showVideos) {
      this.showVideos = showVideos;
      set$.set(10);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showNewItems(boolean showNewItems) {
      this.showNewItems = showNewItems;
      set$.set(11);
      return this;
    }

    @Override
    public TVContentBrowseFragmentArgs.Builder showPrefs(boolean showPrefs) {
      this.showPrefs = showPrefs;
      set$.set(12);
      return this;
    }

    /**
     * Fails when fewer than thirteen bits are set, naming every missing property. Bits are only
     * ever set, never cleared, so a cardinality of 13 means bits 0 to 12 are all present.
     */
    @Override
    public TVContentBrowseFragmentArgs autoBuild() {
      if (set$.cardinality() < 13) {
        // Array indexes match the BitSet bit numbers, so the entry at index i names the property
        // whose setter sets bit i. For example, if only showPrefs was never set, bit 12 is clear
        // and the message ends with " showPrefs".
        String[] propertyNames = {
          "modelType",
          "staticThemeBackground",
          "showBrandLogo",
          "showProviderLogo",
          "showPropertyImage",
          "showPropertyThemeBackground",
          "showStaticThemeBackground",
          "showFeaturedItems",
          "showPropertySelection",
          "showEpisodes",
          "showVideos",
          "showNewItems",
          "showPrefs"
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 13; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes values in the private constructor's parameter order. The built instance shares the
      // list references the builder currently holds.
      TVContentBrowseFragmentArgs result = new AutoParcel_TVContentBrowseFragmentArgs(
          this.modelType,
          this.episodes,
          this.videos,
          this.newItems,
          this.propertySelection,
          this.propertyTheme,
          this.staticThemeBackground,
          this.featuredItems,
          this.urlKey,
          this.showBrandLogo,
          this.showProviderLogo,
          this.showPropertyImage,
          this.showPropertyThemeBackground,
          this.showStaticThemeBackground,
          this.showFeaturedItems,
          this.showPropertySelection,
          this.showEpisodes,
          this.showVideos,
          this.showNewItems,
          this.showPrefs);
      return result;
    }
  }

}
